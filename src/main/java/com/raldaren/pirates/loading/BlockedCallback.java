/*
 * Reacts to a blocked-user signal: when invoked as an after-callback, it queues a
 * UserBlockedAction on the render thread and then reports a "User Blocked" failure to the parent
 * callback.
 */
package com.raldaren.pirates.loading;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.assets2.ActionRunnable;

class BlockedCallback implements AfterMethod {
    final LoadingScreen screen;
    final LoadingCallback parent;

    BlockedCallback(LoadingScreen screen, LoadingCallback parent) {
        this.screen = screen;
        this.parent = parent;
    }

    @Override
    public void after() {
        Gdx.app.postRunnable(new ActionRunnable(new UserBlockedAction(this)));
        parent.fail("User Blocked", "");
    }
}
