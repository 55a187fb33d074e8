package com.raldaren.pirates;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Makes the actor of the ScaleInAction that queued it visible on its first act.
 */
class ShowActorAction extends Action {
    final ScaleInAction parent;

    ShowActorAction(ScaleInAction parent) {
        this.parent = parent;
    }

    @Override
    public boolean act(float delta) {
        this.parent.actor.setVisible(true);
        return true;
    }
}
