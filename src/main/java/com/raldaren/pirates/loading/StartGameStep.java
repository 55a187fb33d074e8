/*
 * Final loading step: start() notifies the parent and posts StartGameAction to the render thread,
 * and that action finishes or fails this step. A failure is forwarded to the parent first and then
 * logged, with the title used as the log tag.
 */
package com.raldaren.pirates.loading;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;

class StartGameStep extends LoadingStep {
    final LoadingScreen screen;

    StartGameStep(LoadingScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void start() {
        super.start();
        Gdx.app.postRunnable(new ActionRunnable(new StartGameAction(this, this)));
    }

    @Override
    public void fail(String title, String message) {
        super.fail(title, message);
        Log2.logDebug(title, message);
    }

    @Override
    public String getTitle() {
        return LocalizationHolder.getCurrentLocalization().STARTING_GAME;
    }

    @Override
    public String getName() {
        return "StartGame";
    }
}
