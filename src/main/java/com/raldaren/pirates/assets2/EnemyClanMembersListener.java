/*
 * Completion listener for loading an enemy clan with its members. On success it replaces the
 * shared enemy clan, caches the list from getMembersByTrophies and runs the caller's AfterMethod.
 * On failure it queues an EnemyClanMembersErrorTask on the main thread, and the callback does not
 * run.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.ClanWithMembersResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class EnemyClanMembersListener implements IPeretsActionCompleteListener
{
	final ChatManager owner;
	final AfterMethod callback;

	EnemyClanMembersListener(ChatManager owner, AfterMethod callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	public void handleEnemyClanMembers(ClanWithMembersResult result) {

		Perets.currEnemyClanData = result.clan;

		// Both caches are set before the callback, so the next step reads the new values.
		Perets.cachedEnemyClanMembersList = result.getMembersByTrophies();

		callback.after();
	}

	@Override
	public void onComplete(Object object) {
		final ClanWithMembersResult currentResult = (ClanWithMembersResult) object;

		handleEnemyClanMembers(currentResult);
	}

	@Override
	public void onFail(PeretsError error) {
		Gdx.app.postRunnable(new com.raldaren.pirates.assets2.ActionRunnable(new EnemyClanMembersErrorTask(
				EnemyClanMembersListener.this)));
	}
}
