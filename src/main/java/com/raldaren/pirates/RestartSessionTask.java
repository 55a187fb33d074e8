package com.raldaren.pirates;

import com.raldaren.pirates.assets2.Action2;

/**
 * Starts a new session: the game goes back to the loading screen, which logs in again.
 */
class RestartSessionTask extends Action2 {
    final PiratesGame parent;

    RestartSessionTask(PiratesGame parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.resetGame();
    }
}
