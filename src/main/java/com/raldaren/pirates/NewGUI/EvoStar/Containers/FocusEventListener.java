/*
 * Event listener that marks every event it receives as handled by returning true; FocusContainer
 * adds it with its background tiles.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

class FocusEventListener implements EventListener
{
    final FocusContainer container;

    FocusEventListener(FocusContainer o)
    {
        this.container = o;
    }

    @Override
    public boolean handle(Event event)
    {
        return true;
    }
}
