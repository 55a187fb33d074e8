/*
 * Runs once as a delayed stage action after a warrior dies, spawning one special troop at the
 * owner's position plus the spawnee offset, at the owner's level and side.
 */
package com.raldaren.pirates.warriors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.perets.Models.User.OnDeathSpawnee;

class DeathSpawnAction extends Action {
    final WarriorActor owner;
    final OnDeathSpawnee spawnee;

    DeathSpawnAction(WarriorActor owner, OnDeathSpawnee spawnee) {
        this.owner = owner;
        this.spawnee = spawnee;
    }

    @Override
    public boolean act(float delta) {
        if (spawnee.type.isSpecial()) {
            owner.battle.spawnTroop(spawnee.type, owner.getLevel(), owner.getX() + spawnee.deltaX, owner.getY() + spawnee.deltaY, owner.getSide());
        }

        // Returning true ends the action after this single run, so each death spawn happens at
        // most once.
        return true;
    }
}
