package com.raldaren.pirates.loading;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Plays the legendary sound as the overlay fades.
 */
class AfterFadeAction extends Action {
    final LoadingScreen screen;

    AfterFadeAction(LoadingScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        screen.legendarySound.play();
        return true;
    }
}
