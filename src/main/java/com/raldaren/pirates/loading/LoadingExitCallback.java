/*
 * Action that removes the loading screen's retry button. It then opens a fresh LoadingScreen if
 * loading had completed, or unpauses the current screen and restarts its current step.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.PiratesGame;

class LoadingExitCallback implements AfterMethod
{
    final LoadingScreen loadingScreen;
    
    LoadingExitCallback(LoadingScreen loadingScreen)
    {
        this.loadingScreen = loadingScreen;
    }

    @Override
    public void after()
    {
        loadingScreen.retryButton.remove();

        if (loadingScreen.loaded) {
            PiratesGame.instance.setScreen(new LoadingScreen(PiratesGame.instance));
        } else {
            loadingScreen.paused = false;
            loadingScreen.startStep();
        }
    }
}
