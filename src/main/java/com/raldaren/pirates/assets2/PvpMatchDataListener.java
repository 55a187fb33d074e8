/*
 * Handles the server reply to the PvP bot request. A reply containing "_id" is parsed into
 * PvpMatchData, and the opponent's spartania is baked if present. A PvpStartLevelData is then
 * built with the stored roomId to start the level. Any other reply is treated as an opponent id
 * and passed to startPvpLevel. A failed request only shows a temporary error message.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LocalPerets;
import com.raldaren.pirates.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.perets.Results.PvpMatchData;
import com.raldaren.pirates.perets.Results.PvpStartLevelData;
import com.raldaren.pirates.perets.Results.StringResult;

class PvpMatchDataListener implements IPeretsActionCompleteListener {
	PvpMatchDataListener(PvpMatchFoundHandler parent, String roomId) {
		this.parent=parent;
		this.roomId=roomId;
	}

	final PvpMatchFoundHandler parent;
	final String roomId;

	public void handleMatchResult(StringResult result) {
		String opp = result.result;
		// This is a substring test, so any reply text containing "_id" takes the parse path.
		if(result.result.contains("_id")) {

			PvpMatchData pvpMatchData = GsonHelper.gson().fromJson(result.result, PvpMatchData.class);

			if(pvpMatchData.opponent.spartania != null) {
				pvpMatchData.opponent.spartania.bake();
			}

			PvpStartLevelData pvpStartLevelData = LocalPerets.getPvpStartLevelData(pvpMatchData.opponent,
					pvpMatchData.battleData,
					pvpMatchData.arenaId,
					roomId);
			PiratesGame.instance.startLevelWithData(pvpStartLevelData, roomId, false);

		}
		else {
			PiratesGame.instance.startPvpLevel(opp, roomId, false);
		}
	}

	@Override
	public void onComplete(Object res) {
		this.handleMatchResult((StringResult) res);
	}

	@Override
	public void onFail(PeretsError error) {
		TempTextMessageHelper.showMessage("ERROR: " +error);
	}
}
