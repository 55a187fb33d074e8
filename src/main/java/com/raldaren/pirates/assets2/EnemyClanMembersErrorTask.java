/*
 * Queued on the main thread by EnemyClanMembersListener when loading the enemy clan fails.
 */
package com.raldaren.pirates.assets2;

class EnemyClanMembersErrorTask extends Action2
{
	final EnemyClanMembersListener listener;

	EnemyClanMembersErrorTask(EnemyClanMembersListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		super.run();
	}
}
