/*
 * Loading step that polls the screen's asset loading: start() and each update() read the load
 * progress and finish the step once it reaches 1, and the title shows that progress as a whole
 * percentage.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.assets2.logging.Log2;

class LoadAssetsStep extends LoadingStep {
    float progress = 0;
    final LoadingScreen screen;

    LoadAssetsStep(LoadingScreen screen, LoadingCallback parent, boolean blocking) {
        super(parent, blocking);
        this.screen = screen;
    }

    @Override
    public void start() {
        super.start();
        Log2.logDebug(LoadingScreen.TAG, "Load " + getTitle());
        progress = screen.assets.getLoadProgress();
        if (progress == 1) {
            finish();
        }
    }

    @Override
    public void update() {
        super.update();
        Log2.logDebug(LoadingScreen.TAG, "KeepLoading " + getTitle());
        progress = screen.assets.getLoadProgress();
        if (progress == 1) {
            finish();
        }
    }

    @Override
    public String getTitle() {
        // Progress is a fraction, so 0.456 is scaled to 45.6 and formatted with no decimals as
        // "46%".
        return String.format("%.0f", progress * 100.0f) + "%";
    }

    @Override
    public String getName() {
        return "LoadAssets";
    }
}
