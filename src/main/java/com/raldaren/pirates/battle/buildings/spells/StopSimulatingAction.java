/*
 * Counterpart of StartSimulatingAction: a one-shot action that clears the PhysicsActor's
 * simulating flag and completes immediately.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class StopSimulatingAction extends Action {
   final PhysicsActor target;
   StopSimulatingAction(PhysicsActor target ) { this.target =target; }
   public boolean act( float delta ) {
            target.simulating = false;
            return true;
    }
}
