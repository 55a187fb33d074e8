package com.raldaren.pirates.loading;

/**
 * Loading steps run together.
 */
class ContainerA extends StepContainer {
    final LoadingScreen screen;

    ContainerA(LoadingScreen screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    public String getName() {
        return "GameData";
    }
}
