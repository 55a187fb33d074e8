/*
 * Draws an animated pointing hand that follows a target actor on another stage. The constructor
 * builds the hand images inside a transformable arrow group and creates three hidden ripple
 * circles. It mirrors the group or flips the start offset when the target is near the right or top
 * edge. One endless action loops the tap gesture and calls generateEffect each cycle. Another
 * polls every 0.05s, moves the hand over the target through screen coordinates, and shows it only
 * while the target is visible and the current step's camp matches the screen's camp.
 */
package com.raldaren.pirates.perets.Tutorial;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.ButtonFactory;
import com.raldaren.pirates.perets.Tutorial.Helpers.TutorialPointer;

public class TutorialHand extends TutorialPointer
{
	private float fromX;
	private float normalX;

	/**
	 * Vertical start offset of the hand's slide-in. setScale negates it to +150 when the target is
	 * near the top.
	 */
	private float fromY = -150;
	private float normalY;

	Actor toPoint;

	public String attachedActorName;

    private Group arrow;

    private Actor effect1;

    private Actor effect2;

    private Actor effect3;

    public TutorialHand(Actor toPoint)
		{
			// setScale reads fromX and arrow, so both must be set before that call. normalY below
			// needs effect3, which createEffects builds.
			fromX = 150;
			Image hand = new Image(PiratesGame.instance.services.tutorialHand1);
			Image handPoint = new Image(PiratesGame.instance.services.tutorialHand2);

			this.toPoint = toPoint;
			this.attachedActorName = toPoint.getName();

			arrow = new Group();

			setScale();
			createEffects();

			Group group = new Group();

			group.addActor(handPoint);
			group.addActor(hand);

			// The group starts hidden at 1.8x scale, which is the state each loop cycle ends in.
			group.addAction(Actions.fadeOut(0f));
			group.addAction(Actions.scaleTo(1.8f, 1.8f, 0f));

			// Each cycle lasts 1.5s. The hand slides for 0.4s from (fromX, fromY) to the origin
			// while fading in and shrinking to 1x, then swaps to the pointing image and starts the
			// ripples. It holds for 0.3s, fades out over 0.3s, snaps back to 1.8x and stays hidden
			// for 0.5s.
			group.addAction(forever(sequence(
                new Action()
                {
                    @Override
                    public boolean act(float delta)
                    {
                        hand.setVisible(true);
                        handPoint.setVisible(false);
                        return true;
                    }
                },
                moveTo(fromX,fromY,0), // move the pointer to the corner
                parallel(fadeIn(.4f),moveTo(0,0,.4f),scaleTo(1f,1f,.4f)), // move back while scaling down and appearing
                new Action()
                {
                    @Override
                    public boolean act(float delta)
                    {
                        handPoint.setVisible(true);
                        hand.setVisible(false);
                        return true;
                    }
                },
                new Action()
                {
                    @Override
                    public boolean act(float delta)
                    {
                        generateEffect();
                        return true;
                    }
                },
                delay(.3f), // stay back for some time
                fadeOut(.3f),scaleTo(1.8f,1.8f,0), //fade out and reset the scale
                delay(.5f)// set invisible for some tame  after that you can move the pointer
            )));

			// Disabling touch on both images and on this actor keeps the hand from catching taps
			// meant for the target underneath.
			hand.setTouchable(Touchable.disabled);
			handPoint.setTouchable(Touchable.disabled);
			this.setTouchable(Touchable.disabled);
			this.addActor(arrow);


			arrow.addActor(group);

			arrow.setTransform(true);
			arrow.setOrigin(0f,0f);

			// normalX keeps its default of 0. When the polling loop first positions the hand, it
			// moves arrow to (0,-110), replacing this position.
			normalY = effect3.getHeight()/1.5f;

			arrow.setPosition(normalX,normalY);

			this.addAction(forever(sequence(
                new Action()
								{
									@Override
									public boolean act(float delta)
									{
										// Any missing piece of tutorial or game state hides the
										// hand instead of dereferencing null.
										if( (toPoint == null) || (PiratesGame.instance.tutorial == null) || (PiratesGame.instance.tutorial.getCurStep() == null) || (PiratesGame.instance.getGameScreen() == null) || (PiratesGame.instance.getGameScreen().getCurrentCamp() == null))
										{
											setVisible(false);
										}
										else
										{
											setPosition(toPoint);

                                            // setPosition has just made the hand visible; this
                                            // result overrides that, so the camp check has the
                                            // final say.
                                            boolean vis =
												toPoint.isVisible() &&
													(toPoint.getStage() != null) &&
													    (PiratesGame.instance.getGameScreen() != null) &&
													     (PiratesGame.instance.tutorial.getCurStep().shouldBeOnMyCamp == PiratesGame.instance.getGameScreen().getCurrentCamp().isMyCamp) ;

											setVisible(vis);
										}
											return true;
									}
								}
                ,delay(.05f)
            )));
		}

    private void createEffects()
    {
        effect1 = ButtonFactory.createButtonGame(PiratesGame.instance.services.pushCircle,0,0,null, Sounds.click);
        effect2 = ButtonFactory.createButtonGame(PiratesGame.instance.services.pushCircle,0,0,null, Sounds.click);
        effect3 = ButtonFactory.createButtonGame(PiratesGame.instance.services.pushCircle,0,0,null, Sounds.click);

        // The 25/15/5 offsets are half of the 50/30/10 shrink each ripple starts with, so the
        // shrunken circle is centred where the full-size one was. These zero-duration moves run on
        // the first act, after the setPosition calls below.
        effect1.addAction(sequence(Actions.moveBy(25,25,0),fadeOut(0)));
        effect2.addAction(sequence(Actions.moveBy(15,15,0),fadeOut(0)));
        effect3.addAction(sequence(Actions.moveBy(5,5,0),fadeOut(0)));

        effect1.setTouchable(Touchable.disabled);
        effect2.setTouchable(Touchable.disabled);
        effect3.setTouchable(Touchable.disabled);

        addActor(effect1);
        addActor(effect2);
        addActor(effect3);

        effect1.setPosition(0,0, Align.center);
        effect2.setPosition(0,0, Align.center);
        effect3.setPosition(0,0, Align.center);
    }

    /**
     * Each ripple shrinks, grows 30 over 0.7s and fades in its last 0.3s, then has its size
     * restored. Net size change is zero: -50+30+20, -30+30+0 and -10+30-20. Actions.moveBy(-15) is half
     * the growth, which keeps the centre fixed, and the closing +15 undoes it.
     */
    final void generateEffect()
    {
        // Called once per 1.5s tap cycle, so each 0.7s ripple finishes before the next one starts.
        effect1.addAction(sequence(
            sequence
            (
                fadeOut(0),
                Actions.sizeBy(-50,-50,0),
                fadeIn(0),
                parallel(
                    Actions.sizeBy(30,30,.7f),
                    Actions.moveBy(-15,-15,.7f),
                    sequence(delay(.4f),fadeOut(.3f))),
                Actions.sizeBy(20,20,0),
                Actions.moveBy(15,15,0)
            )));

        effect2.addAction(sequence(
            sequence(
                fadeOut(0),
                Actions.sizeBy(-30,-30,0),
                fadeIn(0),
                parallel(
                    Actions.sizeBy(30,30,.7f),
                    Actions.moveBy(-15,-15,.7f),
                    sequence(delay(.4f),fadeOut(.3f))),
                Actions.sizeBy(0,0,0),
                Actions.moveBy(15,15,0)
            )));

        effect3.addAction(sequence(
            sequence(
                fadeOut(0),
                Actions.sizeBy(-10,-10,0),
                fadeIn(0),
                parallel(
                    Actions.sizeBy(30,30,.7f),
                    Actions.moveBy(-15,-15,.7f),
                    sequence(delay(.4f),fadeOut(.3f))),
                Actions.sizeBy(-20,-20,0),
                Actions.moveBy(15,15,0)
            )));
    }

    /**
     * Converts the actor's local origin to screen coordinates. Without a stage, it falls back to
     * the actor's own x and y.
     */
    private Vector2 getAbsulutePosition(Actor actor)
    {
        Vector2 point = actor.localToStageCoordinates(new Vector2(0f,0f));

        return (actor.getStage() != null) ? actor.getStage().stageToScreenCoordinates(point) : (new Vector2(actor.getX(),actor.getY()));
    }

    final void setPosition(Actor actor)
		{
			// An actor that is not on a stage cannot be converted, so the hand is hidden.
			if ((actor != null) && (actor.getStage() != null))
			{
				Vector2 v= null;

				this.setVisible(true);

				attachedActorName = actor.getName();

				v = actor.localToStageCoordinates(new Vector2(0f,0f));

				// These offsets are half the actor's unscaled width and height.
				float actorCenterOffsetX = actor.getX(Align.center) - actor.getX();
				float actorCenterOffsetY = actor.getY(Align.center) - actor.getY();

				// The conversion goes through screen coordinates because the target and this hand
				// belong to different stages. Example: a 100x40 target whose origin maps to
				// (300,200) centres the hand at (350,220), and the arrow sits 110 units below that
				// point.
				v = actor.getStage().stageToScreenCoordinates(v);
				v = PiratesGame.instance.tutorialStage.screenToStageCoordinates(v);

				this.setPosition(v.x + actorCenterOffsetX,v.y + actorCenterOffsetY,Align.center);
				arrow.setPosition(0f,-110f);
			}
			else
			{
				this.setVisible(false);
			}
		}

    /**
     * The arrow group has no size yet, so its width and height add 0. With a world width of 1280,
     * a target at screen x 1200 gives 1200+0+150 = 1350 ≥ 1280, so scaleX becomes -0.5; that
     * mirrors the group, and the slide-in comes from the other side.
     */
    private void setScale()
		{
			arrow.setScale(.5f);

		//flip x side if showing bs
			if ((toPoint != null) && (getAbsulutePosition(toPoint).x + arrow.getWidth() + Math.abs(fromX) >= PiratesGame.instance.tutorialStage.getViewport().getWorldWidth()))
			{
				arrow.setScaleX(-.5f);
			}

			if ((toPoint != null) && (getAbsulutePosition(toPoint).y + arrow.getHeight() + Math.abs(fromY) >= PiratesGame.instance.tutorialStage.getViewport().getWorldHeight()))
			{
				// fromY becomes +150, so the slide-in starts from the opposite vertical side.
				fromY = -fromY;
			}
		}

    /**
     * Reads the target's current name rather than the cached attachedActorName.
     */
    @Override
    public String getAttachedActorName()
    {
        return ((toPoint != null) ? toPoint.getName() : null);
    }

	/**
	 * Re-caches the target's name; the constructor already dereferences toPoint, so it is never
	 * null here.
	 */
	public void refreshAttachedName()
	{
			attachedActorName = toPoint.getName();
	}
}
