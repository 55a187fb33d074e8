/*
 * Button callback for the update-needed dialog that opens the store page: Android and desktop
 * builds open the configured GOOGLE_PLAY_URL, and every other application type opens ITUNES_URL.
 */
package com.raldaren.pirates.loading;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.strings.GameConfig;

class OpenStoreCallback implements AfterMethod {
    final LoadingErrorHandler handler;

    OpenStoreCallback(LoadingErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void after() {
        if (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.Desktop) {
            Gdx.net.openURI(GameConfig.getConfig().GOOGLE_PLAY_URL);
        } else {
            Gdx.net.openURI(GameConfig.getConfig().ITUNES_URL);
        }
    }
}
