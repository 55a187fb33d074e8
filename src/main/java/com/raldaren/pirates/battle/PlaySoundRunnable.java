/*
 * A runnable whose run only calls setKeepScreenOn on the game's storage. It plays no sound, and
 * the battle field is not read.
 */
package com.raldaren.pirates.battle;

import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.PiratesGame;

class PlaySoundRunnable extends Action2 {
	final BattleScreen2 battle;

	PlaySoundRunnable(BattleScreen2 battle) {
		this.battle = battle;
	}

	@Override
	public void run() {
		PiratesGame.instance.getStorage().setKeepScreenOn();

	}
}
