package com.raldaren.pirates.loading;

/**
 * Loading steps run one after another.
 */
class StepGroupB extends Step {
    final LoadingScreen screen;

    StepGroupB(LoadingScreen screen, Step parent) {
        super(parent);
        this.screen = screen;
    }

    @Override
    public String getName() {
        return "Server";
    }
}
