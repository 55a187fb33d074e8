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
        // Returning false keeps this polling every frame; the container is removed once the
        // tutorial has passed its last milestone.
        if (Perets.gameData().tutorialMilestone >= parent.tutorial.getMilestonesCount()) {
            this.container.remove();
            return true;
        } else {
            return false;
        }
    }
}
