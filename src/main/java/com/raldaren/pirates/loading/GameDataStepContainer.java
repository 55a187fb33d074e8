/*
 * A StepContainer tied to the loading screen that overrides only getName, which reports GameData.
 */
package com.raldaren.pirates.loading;

/**
 * Loading steps run together.
 */
class GameDataStepContainer extends StepContainer {
    final LoadingScreen screen;

    GameDataStepContainer(LoadingScreen screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    public String getName() {
        return "GameData";
    }
}
