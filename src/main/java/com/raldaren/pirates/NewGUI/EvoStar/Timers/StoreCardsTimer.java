/*
 * Counts down to the store's card sale date plus CARD_IN_STORE_REPLACEMENT_FREQUENCY, then runs a
 * callback supplied by the caller.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Timers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.assets2.Action2;

/**
 * This is cards in store timer
 * */
public class StoreCardsTimer extends SpartaniaAbstractCountDownTimer {

	private Action2 onTimerFinished;

	/**
	 * The base constructor polls getTimerTime before this field is set, but the callback runs only
	 * later from the per-frame action. Passing null makes the finish throw a NullPointerException.
	 */
	public StoreCardsTimer(Action2 onTimerFinished) {
		this.onTimerFinished = onTimerFinished;
	}

	@Override
	protected void doExtraActionOnTimerFinish() {
		onTimerFinished.run();
	}

	@Override
	protected BitmapFont getTimerFont() {
		return GameAssets.instance.font26;
    }

	@Override
	protected long getTimerTime() {
		return Perets.gameData().currentDateForCardsSale + GameConfig.getInstance().CARD_IN_STORE_REPLACEMENT_FREQUENCY - Perets.now();
	}

}
