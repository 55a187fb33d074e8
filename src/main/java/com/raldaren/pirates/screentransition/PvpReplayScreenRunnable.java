/*
 * A deferred switch to a ReplayBattleScreen built from the PvP start data and its replay model.
 * ScreenHelper.showReplayScreen routes it through the tip screen first.
 */
package com.raldaren.pirates.screentransition;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Models.Inbox.ReplayModel;
import com.raldaren.pirates.perets.Results.PvpStartLevelData;
import com.raldaren.pirates.battle.ReplayBattleScreen;

final class PvpReplayScreenRunnable implements Runnable
{
    final PvpStartLevelData data;
    final ReplayModel                 replay;

    PvpReplayScreenRunnable(PvpStartLevelData data, ReplayModel replay)
    {
        this.data = data;
        this.replay = replay;
    }

    @Override
    public void run()
    {
        ReplayBattleScreen screen = new ReplayBattleScreen(PiratesGame.instance, this.data, this.replay);
        PiratesGame.instance.setScreen(screen);
    }
}
