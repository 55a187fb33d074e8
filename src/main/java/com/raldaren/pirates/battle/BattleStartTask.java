/*
 * When run, this task tells the shared Storage that a battle has started; PvpBattleScreen queues
 * it through postRunnable.
 */
package com.raldaren.pirates.battle;

import com.raldaren.pirates.storage.Storage;
import com.raldaren.pirates.assets2.Action2;

class BattleStartTask extends Action2 {
    final PvpBattleScreen screen;

    BattleStartTask(PvpBattleScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Storage.getInstance().onBattleStart();
    }
}
