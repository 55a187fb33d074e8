package com.raldaren.pirates.loading;

/**
 * Loading steps run one after another.
 */
class StepGroupA extends Step {
    final LoadingScreen screen;

    StepGroupA(LoadingScreen screen, Step parent) {
        super(parent);
        this.screen = screen;
    }

    @Override
    public String getName() {
        return "Login";
    }
}
