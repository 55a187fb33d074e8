package com.raldaren.pirates;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Action that runs a callback once and then completes.
 */
class RunnableAction extends Action {
    final PiratesGame parent;
    final Runnable callback;

    /**
     * constructor for initialize dependency parent and callback runnable-function
     * @param parent owning PiratesGame instance
     * @param callback another runnable function
     */
    RunnableAction(PiratesGame parent, Runnable callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public boolean act(float delta) {
        // A null callback throws on the first act, not at construction.
        this.callback.run();
        return true;
    }
}
