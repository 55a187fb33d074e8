package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * One-shot action that does nothing; it fills one step of a sequence.
 */
class IdleCycleAction extends Action {
   final PhysicsActor target;
   IdleCycleAction(PhysicsActor target ) { this.target =target; }
   public boolean act( float delta ) {
            return true;
    }
}
