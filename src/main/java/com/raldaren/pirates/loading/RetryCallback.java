/*
 * Retry-button callback: it unpauses the loading screen and restarts the current step through
 * startStep().
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;

class RetryCallback implements AfterMethod {
    final LoadingErrorHandler handler;

    RetryCallback(LoadingErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void after() {

        handler.screen.paused = false;
        handler.screen.startStep();
    }
}
