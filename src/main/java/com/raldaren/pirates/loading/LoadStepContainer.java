/*
 * Same as the GameData container except that getName reports Load; it also keeps the screen.
 */
package com.raldaren.pirates.loading;

/**
 * Loading steps run together.
 */
class LoadStepContainer extends StepContainer {
    final LoadingScreen screen;

    LoadStepContainer(LoadingScreen screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    public String getName() {
        return "Load";
    }
}
