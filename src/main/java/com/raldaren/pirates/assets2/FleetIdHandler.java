/*
 * Handles a socket event that carries the user's fleet id. It stores the id in game data and
 * requests a refresh of the fleet data, whose result goes to FleetsResultListener.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;

import org.json.JSONObject;

class FleetIdHandler extends Action2
{
	final ChatManager owner;

	FleetIdHandler(ChatManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run(Object... args) {
		JSONObject obj = (JSONObject) args[0];
		try {
			final String fleetId = obj.getString("fleetId");

			// If the fleetId key is missing, the exception is caught and logged, and the stored id
			// stays unchanged.
			Perets.gameData().fleetId = fleetId;

			Perets.refreshMyFleetData(new LoadingActionListener<>(new FleetsResultListener(FleetIdHandler.this)));
		}
		catch (Exception e) {
			com.raldaren.pirates.assets2.logging.Log2.logErrorMessage("SocketIO", "Failed to get ID " + e);

		}
	}
}
