/*
 * A one-shot action that starts the chest's animation. It shows only the glow before any prize has
 * been launched, and otherwise plays the open animation followed by the glow.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class ChestStartAction extends Action {
   final ChestRewardGroup owner;
   ChestStartAction(ChestRewardGroup owner ) { this.owner =owner; }
   public boolean act( float delta ) {
            if (owner.collectedCount == 0) {
                owner.chestActor.showGlow();
            } else {
                owner.chestActor.playOpenThenGlow();
            }
            return true;
    }
}
