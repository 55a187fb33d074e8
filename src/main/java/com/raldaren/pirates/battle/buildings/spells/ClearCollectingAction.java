/*
 * A one-shot action at the end of prizeLaunchAction that clears the owner's collecting flag, which
 * lets the next reveal launch a prize.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class ClearCollectingAction extends Action {
   final ChestRewardGroup owner;
   ClearCollectingAction(ChestRewardGroup owner ) { this.owner =owner; }
   public boolean act( float delta ) {
        owner.collecting = false;

            return true;
    }
}
