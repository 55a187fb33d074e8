/*
 * A one-shot action that sets its PhysicsActor's simulating flag to true and finishes at once, for
 * use in action sequences.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class StartSimulatingAction extends Action {
   final PhysicsActor target;
   StartSimulatingAction(PhysicsActor target ) { this.target =target; }
   public boolean act( float delta ) {
            target.simulating = true;
            return true;
    }
}
