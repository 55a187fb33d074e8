/*
 * Queued on the main thread by ClanWarListener when loading war data fails.
 */
package com.raldaren.pirates.assets2;

class ClanWarErrorTask extends Action2
{
	final ClanWarListener listener;

	ClanWarErrorTask(ClanWarListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		super.run();
	}
}
