package com.raldaren.pirates;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.perets.Perets;

class MilestoneWaitAction extends Action {
    final PiratesGame parent;
    final ActorCenterTextContainer container;

    MilestoneWaitAction(PiratesGame parent, ActorCenterTextContainer container) {
        this.parent = parent;
        this.container = container;
    }

    @Override
    public boolean act(float delta) {
        // Returning false keeps this polling every frame; the container is removed only once the
        // step exceeds the milestone count.
        if (Perets.gameData().milestoneStep > parent.tutorial.getMilestonesCount()) {
            this.container.remove();
            return true;
        } else {
            return false;
        }
    }
}
