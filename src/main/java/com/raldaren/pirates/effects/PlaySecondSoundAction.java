/*
 * Swaps the emblem's spinner for its glow image and posts the second sound effect, completing in
 * the same frame it first runs.
 */
package com.raldaren.pirates.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;

class PlaySecondSoundAction extends Action {
	private final SpinningEmblem owner;

	PlaySecondSoundAction(SpinningEmblem owner) {
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {
		owner.spinner.setVisible(false);
		owner.glow.setVisible(true);
		EventBus.post(new SoundEffectHolder(Sounds.tarJar2));
		return true;
	}
}
