/*
 * Listener for Perets.leaveRoom results. A success is passed to onResult, which does nothing, and
 * a failure is ignored, so leaving a room never changes chat state.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class LeaveRoomCallback implements IPeretsActionCompleteListener<BooleanResult> {
    final ChatManager owner;

    LeaveRoomCallback(ChatManager chatManager) {
        this.owner = chatManager;
    }

    @Override
    public void onComplete(BooleanResult result) {
        onResult(result);
    }

    @Override
    public void onFail(PeretsError error) {
    }

    public void onResult(BooleanResult result) {
    }
}
