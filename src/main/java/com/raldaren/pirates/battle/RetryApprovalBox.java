/*
 * The error dialog that DeployResultListener.onFail shows. Its title and description are the
 * localization's ERR_OCCURED and TRY_AGAIN strings, and its OK action wraps a new RetryRunnable.
 */
package com.raldaren.pirates.battle;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

class RetryApprovalBox extends ApprovalBoxSpartania {
	final DeployResultListener owner;

	RetryApprovalBox(DeployResultListener owner) {
		this.owner = owner;
	}
	@Override
	protected ActionRunnable actionOk() {
		return new ActionRunnable(new RetryRunnable(this));
	}
	@Override
	protected String getDescriptionString() {
		return LocalizationHolder.getCurrentLocalization().TRY_AGAIN;
	}
	@Override
	protected String getTitleString() {
		return LocalizationHolder.getCurrentLocalization().ERR_OCCURED;
	}
}
