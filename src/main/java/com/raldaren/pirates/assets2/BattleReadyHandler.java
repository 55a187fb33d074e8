/*
 * Reads the timeStamp from a battle-ready payload and asks the ChatManager to refresh the screen
 * with it.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.assets2.logging.Log2;

import org.json.JSONException;
import org.json.JSONObject;

class BattleReadyHandler extends Action2 {
	BattleReadyHandler(ChatManager dispatcher) {
		this.dispatcher=dispatcher;
	}

	final ChatManager dispatcher;

	@Override
	public void run(Object... args) {
		JSONObject r= (JSONObject) args[0];
		try {
			long timeStamp =r.getLong("timeStamp");
			dispatcher.refreshScreen(false, timeStamp);
		} catch (JSONException e) {
			Log2.logErrorMessage("pvpBattleReady","Failed "+e);
			// On a parse failure the task that clears the loader is posted so that it runs on the
			// libGDX render thread.
			Gdx.app.postRunnable(new ActionRunnable(new BattleReadyFallbackTask(this)));
		}
	}
}
