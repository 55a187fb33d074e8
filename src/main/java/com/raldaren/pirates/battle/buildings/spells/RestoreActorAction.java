package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * One-shot action: takes the target's body out of the world and the target off the stage, then completes.
 */
class RestoreActorAction extends Action {
   final PhysicsActor target;
   RestoreActorAction(PhysicsActor target ) { this.target =target; }
   public boolean act( float delta ) {
            target.destroy();
            return true;
    }
}
