/*
 * Turns a battle action pushed over the socket into a BattleActionModel and marks whether the
 * current user deployed it. It then replays the action on the PvP battle screen, but only if that
 * screen is showing. A malformed payload is only logged.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.battle.PvpBattleScreen;

import org.json.JSONException;
import org.json.JSONObject;

class BattleActionHandler extends Action2  {
	BattleActionHandler(ChatManager dispatcher) {
		this.dispatcher=dispatcher;
	}

	final ChatManager dispatcher;

	@Override
	public void run(Object... args) {
		JSONObject r = (JSONObject) args[0];
		try {
			BattleActionModel action = BattleActionModel.jsonToModel(r.getJSONObject("action"));
			// The deployer id is compared with the current user id without regard to case, and the
			// result is stored on the action so the screen can tell its own deploys apart.
			action.isMe =  r.getString("deployer").equalsIgnoreCase(Perets.getUserId());

			if (PiratesGame.instance.getGameScreen() instanceof PvpBattleScreen) {
				((PvpBattleScreen) PiratesGame.instance.getGameScreen()).deployLocally(action);
			}
		}
		catch (JSONException ex) {
			Log2.logErrorMessage("coopDeployBattleAction","Failed "+ex);
		}
	}
}
