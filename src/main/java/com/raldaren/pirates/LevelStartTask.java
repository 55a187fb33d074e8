/*
 * Runs on the render thread after a level start succeeds: it clears the friend-attack flag, copies
 * isMyCamp from the callback onto the response, then shows the level without the camp, passing
 * false.
 */
package com.raldaren.pirates;

import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.screentransition.ScreenHelper;

class LevelStartTask extends Action2 {
    final LevelStartCallback callback;
    final NewStartLevelData response;

    LevelStartTask(LevelStartCallback callback, NewStartLevelData response) {
        super();
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        super.run();
        response.isAttackingFriend = false;
        response.isMyCamp = callback.isMyCamp;
        ScreenHelper.showLevelWithoutCamp(response, false);
    }
}
