/*
 * Stores the new screen size on the game and updates the viewports of its loader, message and
 * tutorial stages.
 */
package com.raldaren.pirates;

import com.raldaren.pirates.assets2.Action2;

/**
 * Fits the loader, message and tutorial stages to the new window size.
 */
class ResizeTask extends Action2 {
    final PiratesGame parent;
    final int width;
    final int height;

    ResizeTask(PiratesGame parent, int width, int height) {
        this.parent = parent;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        parent.screenWidth = width;
        parent.screenHeight = height;
        // Passing true also recentres each stage's camera on its viewport.
        parent.loaderStage.getViewport().update(width, height, true);
        parent.messageStage.getViewport().update(width, height, true);
        parent.tutorialStage.getViewport().update(width, height, true);
    }
}
