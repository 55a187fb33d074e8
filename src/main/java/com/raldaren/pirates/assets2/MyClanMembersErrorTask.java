/*
 * Queued on the main thread by MyClanMembersListener when loading the own clan fails. It logs the
 * error's message before deferring to Action2.run().
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.perets.Results.PeretsError;

class MyClanMembersErrorTask extends Action2
{
	final PeretsError error;
	final MyClanMembersListener listener;

	MyClanMembersErrorTask(MyClanMembersListener listener, PeretsError error) {
		super();
		this.error = error;
		this.listener = listener;
	}

	@Override
	public void run() {
		com.raldaren.pirates.assets2.logging.Log2.logErrorMessage("IO - getMyClanMembers", this.error.getMessage());
		super.run();
	}
}
