package com.raldaren.pirates.loading;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.assets2.Action2;

/**
 * A blocked player cannot play: the app quits, as it does under maintenance.
 */
class UserBlockedAction extends Action2 {
    final BlockedCallback callback;

    UserBlockedAction(BlockedCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        Gdx.app.exit();
    }
}
