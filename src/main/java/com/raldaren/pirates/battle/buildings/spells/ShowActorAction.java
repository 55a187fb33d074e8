/*
 * Scene2d action that makes its PhysicsActor visible and returns true at once, so it runs for one
 * act call only.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * One-shot action: shows the target, then completes.
 */
class ShowActorAction extends Action {
   final PhysicsActor target;
   ShowActorAction(PhysicsActor target ) { this.target =target; }
   public boolean act( float delta ) {
            target.setVisible(true);
            return true;
    }
}
