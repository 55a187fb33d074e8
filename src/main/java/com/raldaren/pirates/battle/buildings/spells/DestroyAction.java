/*
 * A one-shot action that calls destroy on its PhysicsActor when reached in a sequence and
 * completes immediately.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class DestroyAction extends Action {
   final PhysicsActor target;
   DestroyAction(PhysicsActor target ) { this.target =target; }
   public boolean act( float delta ) {
            target.destroy();
            return true;
    }
}
