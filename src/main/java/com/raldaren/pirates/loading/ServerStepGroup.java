/*
 * Groups loading steps that run one after another under the name "Server", and keeps the loading
 * screen it was built with for them.
 */
package com.raldaren.pirates.loading;

/**
 * Loading steps run one after another.
 */
class ServerStepGroup extends Step {
    final LoadingScreen screen;

    ServerStepGroup(LoadingScreen screen, Step parent) {
        super(parent);
        this.screen = screen;
    }

    @Override
    public String getName() {
        return "Server";
    }
}
