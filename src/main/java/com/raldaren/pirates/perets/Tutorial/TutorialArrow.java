package com.raldaren.pirates.perets.Tutorial;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Tutorial.Helpers.TutorialPointer;

/**
 * Arrow pointer of a tutorial step: a bobbing arrow over the top centre of the target actor, placed
 * in tutorialStage coordinates every frame, and hidden while the target is on no stage.
 */
public class TutorialArrow extends TutorialPointer
{
	private final Actor toPoint;
	private final Image arrow;

	public TutorialArrow(Actor toPoint)
	{
		this.toPoint = toPoint;
		arrow = new Image(PiratesGame.instance.services.tutorialArrowGlow);
		arrow.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0f, 20f, 0.4f), Actions.moveBy(0f, -20f, 0.4f))));
		addActor(arrow);
		setTouchable(Touchable.disabled);
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		if(toPoint.getStage() != null)
		{
			Vector2 v = toPoint.localToStageCoordinates(new Vector2(toPoint.getWidth() / 2f, toPoint.getHeight()));
			v = toPoint.getStage().stageToScreenCoordinates(v);
			v = PiratesGame.instance.tutorialStage.screenToStageCoordinates(v);
			setPosition(v.x - arrow.getWidth() / 2f, v.y);
			setVisible(true);
		}
		else
		{
			setVisible(false);
		}
	}

	@Override
	public String getAttachedActorName()
	{
		return toPoint.getName();
	}
}
