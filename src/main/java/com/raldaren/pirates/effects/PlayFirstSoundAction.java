/*
 * Action that posts the emblem's first sound effect onto the event bus and finishes at once by
 * returning true.
 */
package com.raldaren.pirates.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;

class PlayFirstSoundAction extends Action {
	private final SpinningEmblem owner;

	PlayFirstSoundAction(SpinningEmblem owner) {
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {
		EventBus.post(new SoundEffectHolder(Sounds.tarJar1));
		return true;
	}
}
