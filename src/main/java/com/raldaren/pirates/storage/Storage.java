package com.raldaren.pirates.storage;

import com.raldaren.pirates.PiratesGame;

/**
 * The game's side of the platform storage: a battle start keeps the screen on, as a matchmaking
 * start does.
 */
public class Storage {
	private static final Storage instance = new Storage();

	public static Storage getInstance() {
		return instance;
	}

	public void onBattleStart() {
		PiratesGame.instance.getStorage().setKeepScreenOn();
	}
}
