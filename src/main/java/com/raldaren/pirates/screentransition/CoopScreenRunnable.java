/*
 * A deferred switch to the co-op battle. The CoopBattleScreen is built only when run is called,
 * which ScreenSwitchRunnable does after the old screen's analytics, event and resource cleanup.
 */
package com.raldaren.pirates.screentransition;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Results.CoopStartLevelData;
import com.raldaren.pirates.battle.CoopBattleScreen;

final class CoopScreenRunnable implements Runnable
{

    final CoopStartLevelData data;

    CoopScreenRunnable(CoopStartLevelData data)
    {
        this.data = data;
    }

    @Override
    public void run()
    {
        CoopBattleScreen coopBattleScreen = new CoopBattleScreen(PiratesGame.instance, this.data);
        PiratesGame.instance.setScreen(coopBattleScreen);
    }
}
