/*
 * A deferred switch to a scripted ReplayBattle, fed with the scripted opponent's start and loop
 * actions.
 */
package com.raldaren.pirates.screentransition;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Results.ScriptedPvpStartLevelData;
import com.raldaren.pirates.battle.ReplayBattle;

final class ScriptedPvpScreenRunnable implements Runnable
{

    final ScriptedPvpStartLevelData data;

    ScriptedPvpScreenRunnable(ScriptedPvpStartLevelData data)
    {
        this.data = data;
    }

    @Override
    public void run()
    {
        // As in NewLevelScreenRunnable, the camp flag becomes the jump-out argument and is cleared
        // on the shared data before the screen is built.
        boolean jumpOutToMain = this.data.isMyCamp;
        this.data.isMyCamp = false;

        ReplayBattle replayBattleScreen = new ReplayBattle(PiratesGame.instance, this.data, jumpOutToMain, this.data.scriptedOpponentIdentification.startActions, this.data.scriptedOpponentIdentification.loopActions);
        PiratesGame.instance.setScreen(replayBattleScreen);
    }
}
