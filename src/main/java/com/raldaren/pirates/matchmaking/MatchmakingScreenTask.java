/*
 * Action posted by MatchmakingScreen's constructor that asks the game's storage to keep the device
 * screen on.
 */
package com.raldaren.pirates.matchmaking;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.Action2;

class MatchmakingScreenTask extends Action2
{
    final MatchmakingScreen screen;
    
    MatchmakingScreenTask(MatchmakingScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void run()
    {
        PiratesGame.instance.getStorage().setKeepScreenOn();
    }
}
