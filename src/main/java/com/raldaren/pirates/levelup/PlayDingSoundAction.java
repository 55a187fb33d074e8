/*
 * Posts the level-up ding sound once and finishes at once, so inside a sequence it fires exactly
 * at that point.
 */
package com.raldaren.pirates.levelup;

import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;

class PlayDingSoundAction extends com.badlogic.gdx.scenes.scene2d.Action {
	final LevelUpPopup popup;

	PlayDingSoundAction(LevelUpPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean act(float delta) {
		EventBus.post(new SoundEffectHolder(Sounds.levelUpDing));
		return true;
	}
}
