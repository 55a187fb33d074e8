/*
 * Loading step that waits for screen.started: start() finishes it at once if the flag is already
 * set; otherwise each update() rechecks it until the flag turns true. It shares its title and name
 * with StartGameStep.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.assets2.localization.LocalizationHolder;

class StartGameWaitStep extends LoadingStep {
    final LoadingScreen screen;
    /**
     * self refers to this object, so self.finish() is the same call as finish().
     */
    final LoadingStep self = this;

    StartGameWaitStep(LoadingScreen screen, LoadingCallback parent, boolean blocking) {
        super(parent, blocking);
        this.screen = screen;
    }

    @Override
    public void start() {
        super.start();
        if (screen.started) {
            self.finish();
        }
    }

    @Override
    public void fail(String title, String message) {
        super.fail(title, message);
    }

    @Override
    public void update() {
        super.update();
        if (screen.started) {
            self.finish();
        }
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
