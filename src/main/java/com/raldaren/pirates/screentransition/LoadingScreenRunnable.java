/*
 * A deferred switch that builds a fresh LoadingScreen and makes it the game's current screen when
 * run.
 */
package com.raldaren.pirates.screentransition;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.loading.LoadingScreen;

final class LoadingScreenRunnable implements Runnable
{
    @Override
    public void run()
    {
        PiratesGame.instance.setScreen(new LoadingScreen(PiratesGame.instance));
    }
}
