/*
 * Turns scene2d actors into buttons. Each setClick overload attaches a listener that throttles
 * repeated clicks, posts a sound on the event bus, and then runs the caller's AfterMethod. The
 * callback runs either at once through onClick or after a preset animation through
 * applyActionAndFunction. On both paths, when shouldDisableInTutorial is set and the tutorial is
 * active, a pink refusal message replaces the callback. Every overload first centres the actor's
 * origin so scale animations pivot around its middle, and the basic overload also adds a permanent
 * action that shrinks the actor while it is held.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;
import com.raldaren.pirates.perets.Tutorial.TutorialConsts;

public class ClickableFactory
{
    /**
     * Minimum gap in milliseconds between two accepted clicks, compared with differences of
     * System.currentTimeMillis. The gesture overload also divides it by 1000 to get the long-press
     * repeat interval in seconds. It is public and mutable, so a change affects every listener
     * from its next click on.
     */
    public static float DELAY_BETWEEN_CLICKS = 100;

    /**
     * A null sound means the click is silent; otherwise a sound request is posted on the event
     * bus.
     */
    static void applySound(Sounds sound)
    {
        if(sound != null)
        {
            EventBus.post(new SoundEffectHolder(sound));
        }
    }

    /**
     * With an animation, the callback is chained after it in a sequence on the actor. This means
     * afterMethod runs only once the animation finishes, and the tutorial check is made at that
     * moment rather than at click time. Without an animation it falls straight through to onClick.
     */
    static void applyActionAndFunction(final Actor actor, EvoActions action, final AfterMethod afterMethod, ExtendedClickListener listener, final boolean shouldDisableInTutorial)
    {
        if(action != null)
        {
            Action afterAction =  new Action() {
                
                @Override
                public boolean act(float delta)
                {
                    if (shouldDisableInTutorial && PiratesGame.instance.tutorial.isInTutorial())
                    {
                        TempTextMessageHelper.showMessage(TutorialConsts.MESSAGE_FOR_CLICKING_ON_UNPERMITTED_BUTTONS,Color.PINK);
                    }
                    else
                    {
                        afterMethod.after();
                    }
                    // Returning true finishes this action after a single run, which also ends the
                    // sequence.
                    return true;
                }
            };
            actor.addAction(Actions.sequence(ActionsFactory.getAction(action), afterAction));
        }
        else
        {
            onClick(shouldDisableInTutorial, afterMethod);
        }
    }


    /**
     * Runs afterMethod unless it is tutorial-restricted and the tutorial is active, in which case
     * the player only sees the refusal message.
     */
    static void onClick(boolean shouldDisableInTutorial, AfterMethod afterMethod)
    {
        if (shouldDisableInTutorial && PiratesGame.instance.tutorial.isInTutorial())
        {
            TempTextMessageHelper.showMessage(TutorialConsts.MESSAGE_FOR_CLICKING_ON_UNPERMITTED_BUTTONS,Color.PINK);
        }
        else
        {
            afterMethod.after();
        }
    }


    /**
     * Set the actor origin to be in the center
     */
    private static void setCenterOrigin(Actor actor)
    {
        // The origin is computed from the current size, so the actor must already be sized; a
        // later resize leaves the old origin in place.
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
    }

    /**
     * Shorthand with click throttling on and tutorial restriction off.
     */
    public static void setClick(Actor actor, EvoActions action, Sounds sound, AfterMethod afterMethod)
    {
        setClick(actor, action, sound, afterMethod, false, false);
    }

    /**
     * Set an actor as "clickable" based on preset parameters provided
     * @param shouldDisableInTutorial - if set to true, the click action will not execute during tutorial.
     * @param canDoubleClick - if set to true, no delay is enforced between clicks
     */
    public static void setClick(final Actor actor, final EvoActions action, final Sounds sound, final AfterMethod afterMethod,final boolean canDoubleClick, final boolean shouldDisableInTutorial)
    {
        setCenterOrigin(actor);
        ExtendedClickListener listener = new ExtendedClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                // clickedAt is the listener's own timestamp and changes only on accepted clicks.
                // With the default of 100, a click at 1000 runs, a click at 1080 is dropped
                // because 80 is not above 100, and a click at 1101 runs again.
                float _delayClicks = canDoubleClick?0:DELAY_BETWEEN_CLICKS;
                if (System.currentTimeMillis() - clickedAt > _delayClicks)
                {
                    clickedAt = System.currentTimeMillis();
                    applySound(sound);
                    // The callback runs immediately through onClick; the visual press feedback
                    // comes from the scaling action added below.
                    onClick(shouldDisableInTutorial,afterMethod);
                }
            }
        };
        actor.addListener(listener);

        final ExtendedClickListener finalListener = listener;
        // Press feedback that runs every frame for the actor's lifetime, since act returns false.
        // timePressed grows while the listener reports a visual press and shrinks otherwise,
        // clamped to 0..0.07 s, and maps linearly to a shrink of up to 0.14. Only the change since
        // the previous frame is subtracted, so other scale changes on the actor are kept. Example:
        // holding for 0.035 s gives newScale 0.07, turning scale 1 into 0.93; after 0.07 s it
        // reaches 0.86, and releasing brings it back to 1 over the same time.
        actor.addAction(new Action() {
            float maxScale = 0.14f;
            float timePressed = 0;
            float secsForMaxScale = 0.07f;
            float lastScale = 0;
            @Override
            public boolean act(float delta)
            {
                if(finalListener.isVisualPressed())
                {
                    timePressed += delta;
                }
                else
                {
                    timePressed -= delta;
                }

                timePressed = MathUtils.clamp(timePressed, 0, secsForMaxScale);
                float newScale = timePressed/secsForMaxScale * maxScale;
                float scaleAddition = newScale - lastScale;
                lastScale += scaleAddition;

                // The signs keep the shrink pointing toward zero for mirrored actors, so a scaleX
                // of -1 becomes -0.93 rather than -1.07.
                int xFactor = actor.getScaleX() < 0 ? -1 : 1;
                int yFactor = actor.getScaleY() < 0 ? -1 : 1;
                actor.setScale(actor.getScaleX() - scaleAddition * xFactor, actor.getScaleY() - scaleAddition * yFactor);
                return false;
            }
        });

    }

    /**
     * Set an actor as "clickable" based on preset parameters provided
     * @param shouldDisableInTutorial - if set to true, the click action will not execute during tutorial.
     * @param canDoubleClick - if set to true, no delay is enforced between clicks
     * @param isGestureType - in case you use gestures and simple tap at the same time
     */
    public static void setClick(Actor  paramActor , final EvoActions action, final Sounds sound, final AfterMethod afterMethod, final boolean canDoubleClick, final boolean shouldDisableInTutorial, boolean isGestureType)
    {
        setCenterOrigin(paramActor);

        if (isGestureType)
        {
            // libGDX gesture settings: a half tap square of 20 pixels, 0.4 s allowed between taps
            // of a multi-tap, a long press after 0.45 s, and a 0.15 s fling delay limit.
            paramActor.addListener(new ActorGestureListener(20, 0.4f, 0.45f, 0.15f)
            {
                final Actor actor = paramActor;
                RepeatAction repeatAction;
                long clickedAt = 0;
                boolean longPressed = false;
                
                @Override
                public boolean longPress(Actor _actor, float x, float y)
                {
                    // A long press replaces any earlier repeat with a new one. The new repeat
                    // plays the sound and runs the click every DELAY_BETWEEN_CLICKS/1000 seconds
                    // (0.1 s by default) until a later tap removes it.
                    longPressed = true;
                    _actor.removeAction(repeatAction);
                    _actor.addAction(repeatAction = Actions.forever(Actions.delay(DELAY_BETWEEN_CLICKS/1000f, new Action() {
                        
                        @Override
                        public boolean act(float delta)
                        {
                            applySound(sound);
                            applyActionAndFunction(actor, action, afterMethod, null, shouldDisableInTutorial);
                            return true;
                        }
                    })));
                    return false;
                }
                
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button)
                {
                    super.tap(event, x, y, count, button);
                    float _delayClicks = canDoubleClick?0:DELAY_BETWEEN_CLICKS;
                    // Starting clickedAt at 0 lets the first tap through. A tap that follows a
                    // long press, or that comes within the delay, runs nothing. Instead it stops
                    // the repeating action and clears longPressed, so the next tap works normally.
                    if (!longPressed && System.currentTimeMillis() - clickedAt >_delayClicks)
                    {
                        clickedAt = System.currentTimeMillis();
                        applySound(sound);
                        applyActionAndFunction(actor, action, afterMethod, null, shouldDisableInTutorial);
                    }
                    else
                    {
                        if (actor != null)
                        {
                            actor.removeAction(repeatAction);
                        }
                        longPressed = false;
                    }
                }
            });
        }
        else
        {
            // A capture listener sees the click on its way down, before the target's own
            // listeners. Turning off bubbling keeps ancestors' listeners from also handling the
            // click.
            paramActor.addCaptureListener(new ExtendedClickListener()
            {
                @Override
                public void clicked(InputEvent event, float x, float y)
                {
                    event.setBubbles(false);
                    super.clicked(event, x, y);
                    float _delayClicks = canDoubleClick?0:DELAY_BETWEEN_CLICKS;
                    if (System.currentTimeMillis() - clickedAt > _delayClicks)
                    {
                        clickedAt = System.currentTimeMillis();
                        applySound(sound);
                        applyActionAndFunction(paramActor, action, afterMethod, this, shouldDisableInTutorial);
                    }
                }
            });
        }
    }

    public static void setClick(Actor actor, EvoActions action, Sounds sound, boolean isGestureType, AfterMethod afterMethod)
    {
        setClick(actor,action,sound,afterMethod,false,false,isGestureType);
    }

    /**
     * The click area is the whole group, while the origin, animation and callback target are the
     * given actor. In this variant the delay is always applied and the tutorial never blocks the
     * click.
     */
    public static void setClick(Group group,Actor actor, EvoActions action, Sounds sound, AfterMethod afterMethod)
    {
        setCenterOrigin(actor);
        group.addListener(new ExtendedClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                float _delayClicks = DELAY_BETWEEN_CLICKS;
                if (System.currentTimeMillis() - clickedAt >_delayClicks)
                {
                    clickedAt = System.currentTimeMillis();
                    applySound(sound);
                    applyActionAndFunction(actor, action, afterMethod, this, false);
                }
            }
        });
    }


}
