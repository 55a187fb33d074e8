/*
 * Checks a wave for completion; when it has finished, this ends the battle, opens the report and
 * removes the wave actor.
 */
package com.raldaren.pirates.waves;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.battle.BattleScreen2;

class WaveEndAction extends Action {
	final WaveActor wave;
	final BattleScreen2 battle;

	WaveEndAction(WaveActor wave, BattleScreen2 battle) {
		this.wave = wave;
		this.battle = battle;
	}

	@Override
	public boolean act(float delta) {
		if (wave.isFinished()) {
			this.battle.endBattleAndOpenReport();
			wave.remove();
		}
		// Always returns true, so each check ends its step and forever starts the next delay.
		return true;
	}
}
