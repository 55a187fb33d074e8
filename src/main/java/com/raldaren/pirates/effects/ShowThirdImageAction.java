/*
 * Replaces the emblem's glow with its flash image and completes immediately, as the last step of
 * the emblem's sequence.
 */
package com.raldaren.pirates.effects;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowThirdImageAction extends Action {
	private final SpinningEmblem owner;

	ShowThirdImageAction(SpinningEmblem owner) {
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {
		owner.glow.setVisible(false);
		owner.flash.setVisible(true);
		return true;
	}
}
