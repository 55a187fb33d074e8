/*
 * Takes a unit out of play in one act. The owner's battle drops the unit, the owner's TroopGroup
 * listener is told (when set), and destroyAndRemove then queues body destruction. die() passes the
 * same warrior as owner and unit.
 */
package com.raldaren.pirates.unit.view;

import com.badlogic.gdx.scenes.scene2d.Action;

class RemoveWarriorAction extends Action
{
    final WarriorActor unit;
    final WarriorActor owner;

    RemoveWarriorAction(WarriorActor warriorActor, WarriorActor warriorActor2)
    {
        this.owner = warriorActor;
        this.unit = warriorActor2;
    }

    @Override
    public boolean act(float delta)
    {
        owner.battle.removeActorUnit(unit);
        if (owner.listener != null)
        {
            owner.listener.removeTroop(unit);
        }
        unit.destroyAndRemove();
        return true;
    }
}
