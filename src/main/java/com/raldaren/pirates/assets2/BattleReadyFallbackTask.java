/*
 * Clears the game's loader; BattleReadyHandler queues this task when a battle-ready payload cannot
 * be parsed.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.PiratesGame;

class BattleReadyFallbackTask extends Action2  {
	BattleReadyFallbackTask(BattleReadyHandler parent) {
		this.parent=parent;
	}

	final BattleReadyHandler parent;

	@Override
	public void run() {
		PiratesGame.instance.clearLoader();
	}
}
