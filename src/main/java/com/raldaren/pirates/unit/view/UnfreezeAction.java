/*
 * Clears the warrior's frozen flag and finishes at once; freezeFor queues it behind a delay so
 * time and movement return to full speed.
 */
package com.raldaren.pirates.unit.view;

import com.badlogic.gdx.scenes.scene2d.Action;

class UnfreezeAction extends Action
{
    final WarriorActor warrior;

    UnfreezeAction(WarriorActor warriorActor)
    {
        this.warrior = warriorActor;
    }

    @Override
    public boolean act(float delta)
    {
        warrior.frozen = false;
        return true;
    }
}
