/*
 * Top-level Step named "steps" for the loading screen, built from the screen and its parent
 * callback.
 */
package com.raldaren.pirates.loading;

class StepsStep extends Step {
    final LoadingScreen screen;

    StepsStep(LoadingScreen screen, LoadingCallback parent) {
        super(parent);
        this.screen = screen;
    }

    @Override
    public String getName() {
        return "steps";
    }

}
