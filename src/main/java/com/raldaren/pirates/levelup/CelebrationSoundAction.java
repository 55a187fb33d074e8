/*
 * Posts the level-up celebration sound effect on the event bus once, and returns true on its first
 * act call so the action finishes immediately.
 */
package com.raldaren.pirates.levelup;

import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;

class CelebrationSoundAction extends com.badlogic.gdx.scenes.scene2d.Action {
	final LevelUpPopup popup;

	CelebrationSoundAction(LevelUpPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean act(float delta) {
		EventBus.post(new SoundEffectHolder(Sounds.levelUpCelebrate));
		return true;
	}
}
