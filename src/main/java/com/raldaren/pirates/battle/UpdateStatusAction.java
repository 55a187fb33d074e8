/*
 * An action that never finishes, since act always returns false. On each frame while autoScroll is
 * on, it sets battle.targetUnit to findLeftmostUnit().
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;

class UpdateStatusAction extends Action {
	final BattleScreen2 battle;

	UpdateStatusAction(BattleScreen2 battle) {
		this.battle = battle;
	}

	@Override
	public boolean act(float delta) {
		if (battle.autoScroll) {
			battle.targetUnit = battle.findLeftmostUnit();
		}
		return false;
	}
}
