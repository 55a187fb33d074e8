package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * One-shot action: makes the target fully transparent, then completes.
 */
class FadeActorAction extends Action {
   final PhysicsActor target;
   FadeActorAction(PhysicsActor target ) { this.target =target; }
   public boolean act( float delta ) {
            target.getColor().a = 0;
            return true;
    }
}
