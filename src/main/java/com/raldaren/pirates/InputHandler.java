package com.raldaren.pirates;

import com.badlogic.gdx.InputAdapter;

/**
 * Input processor of the game itself; it handles no event, so each one goes on to the next
 * processor.
 */
class InputHandler extends InputAdapter {
    final PiratesGame parent;

    InputHandler(PiratesGame parent) {
        this.parent = parent;
    }
}
