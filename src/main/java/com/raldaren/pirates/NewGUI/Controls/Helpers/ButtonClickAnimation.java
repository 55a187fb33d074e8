/*
 * Builds touch listeners that animate an actor when it is pressed and released. The caller picks
 * an animation kind, gets a listener back and attaches it to the actor itself.
 */
package com.raldaren.pirates.NewGUI.Controls.Helpers;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class ButtonClickAnimation
{
    /**
     * The anonymous listener captures the actor, so each call returns a new listener bound to that
     * one actor. Any enum value without a case leaves the listener null. The one shown case
     * shrinks the actor by half a scale unit in 0.1 s on down and grows it back on up.
     */
    public static ActorGestureListener getAnimationListener(EButtonClickAnimation eanimation,final Actor actor){

        ActorGestureListener listener = null;

        switch (eanimation)
        {
            case onDownSmaller:
                listener = new ActorGestureListener(){
                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchDown(event, x, y, pointer, button);
                        // scaleBy is relative: touchDown subtracts 0.5 and touchUp adds 0.5, so the
                        // scale only returns to its start when each down gets a matching up.
                        actor.addAction(Actions.scaleBy(-0.5f, -0.5f, 0.1f, Interpolation.bounceIn));
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);
                        actor.addAction(Actions.scaleBy(0.5f, 0.5f, 0.1f, Interpolation.bounceIn));
                    }
                };
            break;
        }

        return listener;
    }
}
