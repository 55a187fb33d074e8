/*
 * Gesture listener whose touchDown and touchUp overrides are empty, replacing the inherited
 * handling of those two callbacks; FocusContainer attaches it to itself.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class FocusTouchListener extends ActorGestureListener
{
    final FocusContainer container;

    FocusTouchListener(FocusContainer o)
    {
        this.container = o;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button)
    {}

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {}
}
