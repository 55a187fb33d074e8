/*
 * Completion listener for a clans query. On success it makes the first returned clan the shared
 * current clan and runs the caller's AfterMethod.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.ClansResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class ClansResultListener implements IPeretsActionCompleteListener
{
	final ChatManager owner;
	final AfterMethod callback;

	ClansResultListener(ChatManager owner, AfterMethod callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	public void handleClans(ClansResult clans) {
		// Only index 0 is used; any other clans in the result are ignored.
		Perets.currClanData = clans.clans.get(0);
		callback.after();
	}

	@Override
	public void onComplete(Object _result) {
		final ClansResult clans = (ClansResult) _result;

		handleClans(clans);
	}

	@Override
	public void onFail(PeretsError error) {
	}
}
