/*
 * A deferred switch that creates a new MatchmakingScreen and sets it as the current screen once
 * run.
 */
package com.raldaren.pirates.screentransition;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.matchmaking.MatchmakingScreen;

final class MatchMakingScreenRunnable implements Runnable
{
    @Override
    public void run()
    {
        MatchmakingScreen screen = new MatchmakingScreen();
        PiratesGame.instance.setScreen(screen);
    }
}
