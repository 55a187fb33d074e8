/*
 * Runs on the render thread after a co-op start succeeds: it clears the friend-attack and own-camp
 * flags on the response, then opens the co-op level, passing true.
 */
package com.raldaren.pirates;

import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.perets.Results.CoopStartLevelData;
import com.raldaren.pirates.screentransition.ScreenHelper;

class CoopStartTask extends Action2 {
    private final CoopLevelCallback callback;
    private final CoopStartLevelData response;

    CoopStartTask(CoopLevelCallback callback, CoopStartLevelData response) {
        super();
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        super.run();
        // Both flags are set before the screen call, which gets this same response object.
        response.isAttackingFriend = false;
        response.isMyCamp = false;
        ScreenHelper.showCoopLevel(response, true);
    }
}
