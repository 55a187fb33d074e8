/*
 * A one-shot action that sets the owner's public finished flag; layoutPrizes queues it after the
 * last prize's reveal delay.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class MarkFinishedAction extends Action {
   final ChestRewardGroup owner;
   MarkFinishedAction(ChestRewardGroup owner ) { this.owner =owner; }
   public boolean act( float delta ) {
            owner.finished = true;
            return true;
    }
}
