/*
 * A deferred switch to the PvP battle screen, used by ScreenHelper.showLevelWithoutCamp.
 */
package com.raldaren.pirates.screentransition;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.battle.PvpBattleScreen;

final class NewLevelScreenRunnable implements Runnable
{

    final NewStartLevelData data;

    NewLevelScreenRunnable(NewStartLevelData data)
    {
        this.data = data;
    }

    @Override
    public void run()
    {
        // The camp flag is read into jumpOutToMain and then cleared on the shared data object. A
        // second run on the same data would therefore pass false.
        boolean jumpOutToMain = this.data.isMyCamp;
        this.data.isMyCamp = false;

        PvpBattleScreen screen = new PvpBattleScreen(PiratesGame.instance, this.data, jumpOutToMain);
        PiratesGame.instance.setScreen(screen);
    }
}
