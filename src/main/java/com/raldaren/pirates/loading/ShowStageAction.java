/*
 * One-shot scene2d action: its first act() adds the screen's splash to the stage and returns true,
 * which ends the action.
 */
package com.raldaren.pirates.loading;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowStageAction extends Action {
    final LoadingScreen screen;

    ShowStageAction(LoadingScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        screen.getStage().addActor(screen.splash);
        return true;
    }
}
