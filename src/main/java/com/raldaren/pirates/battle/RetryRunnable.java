/*
 * The OK handler for RetryApprovalBox: it calls PiratesGame.instance.startFakeLevel(true, false,
 * true) and does not use the owning box.
 */
package com.raldaren.pirates.battle;

import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.PiratesGame;

class RetryRunnable extends Action2 {
	final RetryApprovalBox owner;

	RetryRunnable(RetryApprovalBox owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		PiratesGame.instance.startFakeLevel(true, false, true);
	}
}
