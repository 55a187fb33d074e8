/*
 * Click listener that passes touches to the ClickListener base but returns false from touchDown.
 * That stops the stage from giving it touch focus, so later touchUp calls normally don't reach it.
 */
package com.raldaren.pirates.warriors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class WarriorClickListener extends ClickListener
{
    final WarriorActor owner;
    
    WarriorClickListener(WarriorActor owner)
    {
        this.owner = owner;
    }
    
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        super.touchDown(event,x,y,pointer,button);
        return false;
    }
    
    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        super.touchUp(event, x, y, pointer, button);
    }
}
