/*
 * Completion listener for loading the own clan with its members. On success it replaces the shared
 * current clan, the member list from getMembersByTrophies and the join requesters, then runs the
 * caller's AfterMethod. On failure it queues a MyClanMembersErrorTask carrying the error on the
 * main thread and skips the callback.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.ClanWithMembersResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class MyClanMembersListener implements IPeretsActionCompleteListener
{
	final ChatManager owner;
	final AfterMethod callback;

	MyClanMembersListener(ChatManager owner, AfterMethod callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	public void handleClanMembers(ClanWithMembersResult result) {
		Perets.currClanData = result.clan;
		Perets.cachedClanMembersList = result.getMembersByTrophies();
		Perets.cachedClanRequesters = result.requesters;
		// Runs only after all three caches are set, because callbacks such as ClanKickCallback
		// read them.
		callback.after();
	}

	@Override
	public void onComplete(Object isStopped) {
		final ClanWithMembersResult currentResult = (ClanWithMembersResult) isStopped;

		this.handleClanMembers(currentResult);
	}

	@Override
	public void onFail(PeretsError error) {
		Gdx.app.postRunnable(new com.raldaren.pirates.assets2.ActionRunnable(new MyClanMembersErrorTask(MyClanMembersListener.this,
				error)));
	}
}
