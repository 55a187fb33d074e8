package com.raldaren.pirates.loading;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * The legendary intro is over: the game may start once loading is done.
 */
class AfterIntroAction extends Action {
    final LoadingScreen screen;

    AfterIntroAction(LoadingScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        screen.started = true;
        return true;
    }
}
