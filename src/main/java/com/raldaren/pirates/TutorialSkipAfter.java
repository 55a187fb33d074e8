/*
 * Runs after the tutorial skip is confirmed. It stops the container's pending actions, marks the
 * tutorial skipped through D, and hides the container and makes it untouchable. After a 0.2 second
 * delay it runs TutorialSkipAction.
 */
package com.raldaren.pirates;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.perets.D;

class TutorialSkipAfter implements AfterMethod {
    final PiratesGame parent;
    final ActorCenterTextContainer container;

    TutorialSkipAfter(PiratesGame parent, ActorCenterTextContainer container) {
        this.parent = parent;
        this.container = container;
    }

    @Override
    public void after() {
        // Clearing comes before the new sequence is added; doing it afterwards would remove the
        // delay and TutorialSkipAction too.
        this.container.clearActions();

        D.skipTutorial();

        container.setTouchable(Touchable.disabled);
        container.setVisible(false);

        container.addAction(Actions.sequence(Actions.delay(0.2f), new TutorialSkipAction(this)));
    }
}
