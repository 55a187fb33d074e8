/*
 * Stands a warrior on a fixed 384 by 150 platform image and adds a star effect after the warrior
 * so the effect draws over it. starsEffect starts that effect, and the enemy view hides the
 * platform.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.Animations.StarsEffect;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.ui.visual.WarriorActor;

public class PlayerContainer extends ActorBaseContainer
{
    private StarsEffect effect;
    private WarriorActor presenter;

    public PlayerContainer(WarriorActor actor, boolean isEnemyView) 
	{
		super(new Image(PiratesGame.instance.services.platform));

		this.base.setOrigin(Align.center);
		this.base.setSize(384f, 150f);

		addActor(actor);
		setSize(this.base.getWidth(), this.base.getHeight());
		effect = new StarsEffect(0, -20, getWidth() * 1.2f, getHeight() * 2.5f);
		addActor(effect);
		// Bottom-centered at x 192, y 130, so the warrior's feet sit 20 below the platform's top
		// edge.
		actor.setPosition(getWidth() / 2f, getHeight() - 20, Align.bottom);

		this.presenter = actor;
		if (isEnemyView)
		{
			this.base.setVisible(false);
		}
	}

	public WarriorActor getPresenter()
	{
		return presenter;
	}
	
	public void starsEffect()
	{
		this.effect.startEffect();
	}

}
