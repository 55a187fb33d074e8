/*
 * Receives the result of the room-leave request that CoopMatchFoundHandler issues when a match
 * arrives while no co-op search is active. onComplete casts the result to BooleanResult and
 * forwards it to handleLeaveResult.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class CoopLeaveRoomListener implements IPeretsActionCompleteListener {
	CoopLeaveRoomListener(CoopMatchFoundHandler parent) {
		this.parent=parent;
	}

	final CoopMatchFoundHandler parent;

	public void handleLeaveResult(BooleanResult result) {
	}

	@Override
	public void onComplete(Object res) {
		this.handleLeaveResult((BooleanResult) res);
	}

	@Override
	public void onFail(PeretsError error) {
	}
}
