/*
 * A one-shot stage action: on its first act it passes its three flags and its message to
 * battle.finishBattleLater, then returns true so the actor drops it after that single call.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;

class BattleCallAction extends Action {
	final BattleScreen2 battle;
	final boolean flagA;
	final boolean flagB;
	final boolean flagC;
	final String message;

	BattleCallAction(BattleScreen2 battle, boolean flagA, boolean flagB, boolean flagC, String message) {
		super();
		this.battle = battle;
		this.flagA = flagA;
		this.flagB = flagB;
		this.flagC = flagC;
		this.message = message;
	}
	@Override
	public boolean act(float delta) {
		battle.finishBattleLater(flagA, flagB, flagC, message);
		return true;
	}
}
