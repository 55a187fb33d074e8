/*
 * The approval dialog for a paused battle. Its title and description are the current
 * localization's BATTLE_PAUSED and ASK_CONTINUE strings. Its OK action wraps a
 * PauseResumeRunnable, which reaches the battle through this box's battle field.
 */
package com.raldaren.pirates.battle;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

class PauseApprovalBox extends ApprovalBoxSpartania {
	final BattleScreen2 battle;

	PauseApprovalBox(BattleScreen2 battle) {
		this.battle = battle;
	}
	
	@Override
	protected ActionRunnable actionOk() {
		return new ActionRunnable(new PauseResumeRunnable(this));
	}
	
	@Override
	protected String getDescriptionString() {
		return LocalizationHolder.getCurrentLocalization().ASK_CONTINUE;
	}
	
	@Override
	protected String getTitleString() {
		return LocalizationHolder.getCurrentLocalization().BATTLE_PAUSED;
	}
}
