/*
 * A deferred switch to a BattleScreen2 for the given start data. ScreenHelper.showFightingLevel
 * hands it to a screen switch, which runs it after cleanup.
 */
package com.raldaren.pirates.screentransition;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.battle.BattleScreen2;

final class FightingScreenRunnable implements Runnable
{

    final NewStartLevelData data;

    FightingScreenRunnable(NewStartLevelData data)
    {
        this.data = data;
    }

    @Override
    public void run()
    {
        PiratesGame.instance.setScreen(new BattleScreen2(PiratesGame.instance, this.data));
    }
}
