/*
 * A one-shot action that calls createBody4 on its PhysicsActor when reached in an action sequence
 * and finishes on the same frame.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class CreateBodyAction extends Action {
   final PhysicsActor target;
   CreateBodyAction(PhysicsActor target ) { this.target =target; }
   public boolean act( float delta ) {
            target.createBody4();
            return true;
    }
}
