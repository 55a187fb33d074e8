package com.raldaren.pirates;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.assets2.bus.holders.SkipTutorialEvent;
import com.raldaren.pirates.chat.bus.EventBus;

/**
 * Ends the tutorial that is running and removes the skip button.
 */
class TutorialSkipAction extends Action {
    final TutorialSkipAfter skip;

    TutorialSkipAction(TutorialSkipAfter skip) {
        this.skip = skip;
    }

    @Override
    public boolean act(float delta) {
        EventBus.post(new SkipTutorialEvent());
        skip.container.remove();
        return true;
    }
}
