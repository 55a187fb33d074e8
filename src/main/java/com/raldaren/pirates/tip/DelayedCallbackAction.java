/*
 * Stage action that queues the screen's onClose runnable on the application thread and returns
 * true, so it finishes after a single act call.
 */
package com.raldaren.pirates.tip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

class DelayedCallbackAction extends Action {
    final TipScreen screen;

    DelayedCallbackAction(TipScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        Gdx.app.postRunnable(screen.onClose);
        return true;
    }
}
