/*
 * Syncs the co-op deploy timer. It reads the server timestamp and, when the co-op battle screen is
 * showing, adds the difference from local time as a base offset in whole seconds.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.battle.CoopBattleScreen;

import org.json.JSONException;
import org.json.JSONObject;

class CoopDeployTimerHandler extends Action2  {
	CoopDeployTimerHandler(ChatManager dispatcher) {
		this.dispatcher=dispatcher;
	}

	final ChatManager dispatcher;

	@Override
	public void run(Object... args) {
		JSONObject r= (JSONObject) args[0];
		try {
			long timeStamp =r.getLong("timeStamp");

			// The difference is divided by 1000 with truncation toward zero; for example, 4500
			// ahead gives 4 and 1500 behind gives -1.
			if(PiratesGame.instance.getGameScreen() instanceof CoopBattleScreen) {
				((CoopBattleScreen) PiratesGame.instance.getGameScreen()).addBaseOffset((timeStamp - Perets.now()) / 1000L);
			}

		} catch (JSONException e) {
			Log2.logErrorMessage("coopDeployBattleAction","Failed "+e);
		}
	}
}
