/*
 * Attaches tap and long-press behaviour to actors. A tap plays a sound, runs an optional animation
 * and then a callback. A long press plays a press-down animation, then repeats the sound and
 * callback every DELAY seconds until the touch is released or AbortAnyLongPress is called. The
 * abort flag is static, so one call stops the repeat on every actor being held, and each new long
 * press clears the flag again.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;

public class TapHoldListenerFactory {

    /**
     * Seconds between repeated callbacks while holding.
     */
    private final static float DELAY = 0.3F;
    static boolean abortAnyLongPress = false;

    public static void AbortAnyLongPress() {
        abortAnyLongPress = true;
    }

    static void applySound(Sounds sound) {
        if (sound != null) {
            EventBus.post(new SoundEffectHolder(sound));
        }
    }

    static void applyActionAndFunction(Actor actor, ActionsFactory.EvoActions action, final AfterMethod afterActionMethod) {
        if (action != null) {
            // The callback is chained after the animation in a sequence, so it runs only once the
            // animation finishes.
            actor.addAction(Actions.sequence(ActionsFactory.getAction(action), new Action() {

                @Override
                public boolean act(float delta) {
                    afterActionMethod.after();
                    return true;
                }
            }));
        } else {
            afterActionMethod.after();
        }
    }

    private static void setCenterOrigin(Actor actor) {
        // Centering the origin makes scale and rotation actions pivot around the actor's middle.
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
    }

    static void stopHolding(Actor actor) {
        // Clearing all actions also removes the forever loop started in longPress, which is what
        // ends the repeats.
        actor.clearActions();
        actor.addAction(ActionsFactory.getAction(ActionsFactory.EvoActions.longPressUp));
    }

    public static void setTapHoldListener(final Actor actor, final ActionsFactory.EvoActions action, final Sounds sound, final AfterMethod afterActionMethod) {
        setCenterOrigin(actor);

        actor.addListener(new ActorGestureListener() {
            private boolean holding = false;

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                applySound(sound);
                applyActionAndFunction(actor, action, afterActionMethod);
            }

            @Override
            public boolean longPress(final Actor actor, float x, float y) {
                abortAnyLongPress = false;
                holding = true;
                actor.addAction(ActionsFactory.getAction(ActionsFactory.EvoActions.longPressDown));
                // The callback step runs before the delay, so the first repeat fires at once on
                // the long press and then every 0.3 seconds. On abort, stopHolding clears this
                // loop from inside its own step.
                actor.addAction(Actions.forever(Actions.sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        if (abortAnyLongPress) {
                            stopHolding(actor);
                        } else {
                            applySound(sound);
                            afterActionMethod.after();
                        }
                        return true;
                    }
                }, Actions.delay(DELAY))));

                // Returning true tells the gesture detector that the long press was handled, so no
                // tap fires on release.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The flag limits stopHolding to touches that became long presses, leaving a plain
                // tap's animation running.
                if (holding) {
                    holding = false;
                    stopHolding(actor);
                }
            }
        });
    }

}
