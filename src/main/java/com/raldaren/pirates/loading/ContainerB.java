package com.raldaren.pirates.loading;

/**
 * Loading steps run together.
 */
class ContainerB extends StepContainer {
    final LoadingScreen screen;

    ContainerB(LoadingScreen screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    public String getName() {
        return "Load";
    }
}
