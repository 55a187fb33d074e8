package com.raldaren.pirates;

import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.screentransition.ScreenHelper;

/**
 * Opens a fetched level through ScreenHelper.showLevelWithoutCamp with false as the second
 * argument. First it stamps the data as not attacking a friend and records whether it is the
 * player's own camp.
 */
class StartLevelTask extends Action2 {
    final PiratesGame parent;
    final NewStartLevelData data;
    final boolean isMyCamp;

    StartLevelTask(PiratesGame parent, NewStartLevelData data, boolean isMyCamp) {
        this.parent = parent;
        this.data = data;
        this.isMyCamp = isMyCamp;
    }

    @Override
    public void run() {
        super.run();
        // Both flags are written before the hand-off, so the data object passed on already carries
        // them.
        this.data.isAttackingFriend = false;
        this.data.isMyCamp = this.isMyCamp;

        ScreenHelper.showLevelWithoutCamp(this.data, false);
    }
}
