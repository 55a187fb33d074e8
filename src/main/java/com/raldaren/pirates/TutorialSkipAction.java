package com.raldaren.pirates;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.assets2.bus.holders.SkipTutorialEvent;
import com.raldaren.pirates.chat.bus.EventBus;

/**
 * Ends the tutorial that is running, removes the skip button and its shade, and opens the home
 * camp, as the game's start does for a player past the tutorial.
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
        skip.parent.tutorial.hideBackground();
        skip.parent.startFakeLevel(false, false, true);
        return true;
    }
}
