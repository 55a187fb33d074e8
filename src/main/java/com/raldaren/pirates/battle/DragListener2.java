/*
 * A click listener that, on every drag while the battle has a targetUnit, turns autoScroll on and
 * scrolls to that target. touchUp has an empty body and does not call super, so ClickListener's
 * own release handling, including clicked, never runs.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DragListener2 extends ClickListener {
	final BattleScreen2 battle;

	DragListener2(BattleScreen2 battle) {
		this.battle = battle;
	}
	
	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (battle.targetUnit != null) {
			battle.autoScroll = true;
			battle.scrollToTarget();
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	}
}
