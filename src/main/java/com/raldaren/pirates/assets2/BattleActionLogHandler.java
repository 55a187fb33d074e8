/*
 * Handles a co-op battle action in the same way as the PvP handler. It parses the action and shows
 * a temporary text message naming the collectible type and whether the current user deployed it.
 * It then replays the action on the co-op battle screen when that screen is active.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.battle.CoopBattleScreen;

import org.json.JSONException;
import org.json.JSONObject;

class BattleActionLogHandler extends Action2 {
	BattleActionLogHandler(ChatManager dispatcher) {
		this.dispatcher=dispatcher;
	}

	final ChatManager dispatcher;
	
	@Override
	public void run(Object... args) {
		JSONObject r= (JSONObject) args[0];
		try {
			BattleActionModel action=BattleActionModel.jsonToModel(r.getJSONObject("action"));
			// Here the ownership flag is used only for the message text and is not written onto
			// the action.
			boolean me = r.getString("deployer").equalsIgnoreCase(Perets.getUserId());

			TempTextMessageHelper.showMessage("got battle action: "+action.collectibleType +" by "+(me?"me":"someone else"));

			if(PiratesGame.instance.getGameScreen() instanceof CoopBattleScreen) {
				((CoopBattleScreen)PiratesGame.instance.getGameScreen()).deployLocally(action);
			}
			
		} catch (JSONException e) {
			Log2.logErrorMessage("coopDeployBattleAction","Failed "+e);
		}
	}

	
}
