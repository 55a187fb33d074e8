/*
 * The OK handler for PauseApprovalBox: it closes the popup and then resumes the battle reached
 * through the owning box.
 */
package com.raldaren.pirates.battle;

import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.screentransition.PopupHelper;

class PauseResumeRunnable extends Action2 {

	final PauseApprovalBox owner;

	PauseResumeRunnable(PauseApprovalBox owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// The popup is closed first, so it is already gone when resumeBattle runs.
		PopupHelper.closePopup();
		owner.battle.resumeBattle();
	}
}
