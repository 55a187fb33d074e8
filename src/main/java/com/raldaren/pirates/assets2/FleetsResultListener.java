/*
 * Receives the refreshed fleet data requested by FleetIdHandler. A non-empty result clears the
 * game's loader and posts a TextStateHolder. A null or empty result, or a failure, leaves the
 * loader in place; failures are only logged.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextStateHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.FleetsResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class FleetsResultListener implements IPeretsActionCompleteListener
{
	final FleetIdHandler handler;

	FleetsResultListener(FleetIdHandler handler) {
		super();
		this.handler = handler;
	}


	public void handleFleets(FleetsResult fleets) {
		if (fleets != null && fleets.result != null && fleets.result.size()>0) {
			PiratesGame.instance.clearLoader();
			EventBus.post(new TextStateHolder());
		}
	}

	@Override
	public void onComplete(Object originalData) {
		final FleetsResult fleets = (FleetsResult) originalData;

		handleFleets(fleets);
	}

	@Override
	public void onFail(PeretsError error) {
		com.raldaren.pirates.assets2.logging.Log2.logDebug("peretsSocketIOHelper","Error in stepGetClanData " + error);
	}
}
