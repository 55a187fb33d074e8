/*
 * Completion callback for a deploy request. On success it hands the battle, the side flag, the
 * stored FinishLevelResult and the troop index to BattleScreen2.finishFromResult. On failure it
 * shows a RetryApprovalBox as a popup; pressing OK there runs RetryRunnable.
 */
package com.raldaren.pirates.battle;

import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.FinishLevelResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.screentransition.PopupHelper;

class DeployResultListener implements IPeretsActionCompleteListener {

	final BattleScreen2 battle;
	final boolean isPlayerSide;
	final FinishLevelResult result;
	final Integer troopIndex;

	DeployResultListener(BattleScreen2 battle, boolean isPlayerSide, FinishLevelResult result, Integer troopIndex) {
		this.battle = battle;
		this.isPlayerSide = isPlayerSide;
		this.result = result;
		this.troopIndex = troopIndex;
	}

	public void onDeployed(BooleanResult result) {
		// this.result is the FinishLevelResult stored at construction, not the parameter of the
		// same name.
		BattleScreen2.finishFromResult(battle, isPlayerSide, this.result, troopIndex);
	}

	@Override
	public void onComplete(Object result) {
		// The cast throws ClassCastException if the result is not a BooleanResult; a null result
		// passes through.
		this.onDeployed((BooleanResult)result);
	}

	@Override
	public void onFail(PeretsError error) {
		RetryApprovalBox fail = new RetryApprovalBox(this);
		PopupHelper.showActorAsPopup(fail, false);
	}
}
