package com.raldaren.pirates.loading;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * The intro is over: the game may start once loading is done.
 */
class LoadingFinishAction extends Action {
    final LoadingScreen screen;

    LoadingFinishAction(LoadingScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        screen.started = true;
        return true;
    }
}
