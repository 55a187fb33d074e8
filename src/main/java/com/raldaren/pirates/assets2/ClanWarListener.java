/*
 * Completion listener for a clan war data request. On success it stores the ClanWarModel as the
 * shared current war data and then runs the caller's AfterMethod. On failure it queues a
 * ClanWarErrorTask on the main thread, and the callback does not run.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Models.ClanWar.ClanWarModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.PeretsError;

class ClanWarListener implements IPeretsActionCompleteListener
{
	final ChatManager owner;
	final AfterMethod callback;

	ClanWarListener(ChatManager owner, AfterMethod callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	public void handleClanWar(ClanWarModel cwm) {
		
			// The data is stored before the callback runs, so the callback reads the fresh war
			// data.
			Perets.currClanWarData = cwm;
		callback.after();
	}

	@Override
	public void onComplete(Object isStopped) {
		final ClanWarModel currentResult = (ClanWarModel) isStopped;

		handleClanWar(currentResult);
	}

	@Override
	public void onFail(PeretsError error) {
		Gdx.app.postRunnable(new ActionRunnable(new ClanWarErrorTask(ClanWarListener.this)));
	}
}
