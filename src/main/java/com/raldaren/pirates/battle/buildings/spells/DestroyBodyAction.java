/*
 * A one-shot action that calls destroyBody2 on its PhysicsActor and completes on the same frame,
 * for use inside action sequences.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class DestroyBodyAction extends Action {
   final PhysicsActor target;
   DestroyBodyAction(PhysicsActor target ) { this.target =target; }
   public boolean act( float delta ) {
            target.destroyBody2();
            return true;
    }
}
