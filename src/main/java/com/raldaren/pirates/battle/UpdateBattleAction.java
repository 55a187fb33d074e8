/*
 * A per-frame action that returns false, and so keeps running, while battleStarted is false. After
 * that it ends when updateBattleTimers(delta) returns true.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;

class UpdateBattleAction extends Action {
	final BattleScreen2 battle;

	UpdateBattleAction(BattleScreen2 battle) {
		this.battle = battle;
	}

	@Override
	public boolean act(float delta) {
		if (!battle.battleStarted)
			return false;

		return battle.updateBattleTimers(delta);
	}
}
