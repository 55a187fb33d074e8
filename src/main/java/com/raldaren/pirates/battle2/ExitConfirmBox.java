/*
 * Configures a confirmation popup that asks whether to quit, with a localized title and text.
 * Pressing OK runs an ExitGameAction bound to this box.
 */
package com.raldaren.pirates.battle2;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

final class ExitConfirmBox extends ApprovalBoxSpartania
{
	@Override protected ActionRunnable actionOk() {
		return new ActionRunnable(new ExitGameAction(this));
	}

	@Override protected String getDescriptionString() {
		return LocalizationHolder.getCurrentLocalization().ASK_QUIT;
	}

	@Override protected String getTitleString() {
		return LocalizationHolder.getCurrentLocalization().EXIT_GAME;
	}
}
