package com.raldaren.pirates;

import com.raldaren.pirates.assets2.Action2;

/**
 * The task postGameTask queues on the render thread.
 */
class GameTask extends Action2 {
    final PiratesGame parent;

    GameTask(PiratesGame parent) {
        this.parent = parent;
    }
}
