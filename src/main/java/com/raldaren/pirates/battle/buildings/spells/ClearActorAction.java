/*
 * Scene2d action that sets its PhysicsActor invisible and returns true at once, so it runs for a
 * single act call only.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * One-shot action: hides the target, then completes.
 */
class ClearActorAction extends Action {
   final PhysicsActor target;
   ClearActorAction(PhysicsActor target ) { this.target =target; }
   public boolean act( float delta ) {
            target.setVisible(false);
            return true;
    }
}
