/*
 * The last step of FadeOutOnDeployListener's fade sequence: it removes the owner's image from its
 * parent and finishes at once.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;

class RemoveFadedImageAction extends Action {
	final FadeOutOnDeployListener owner;

	RemoveFadedImageAction(FadeOutOnDeployListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {
		owner.image.remove();
		return true;
	}
}
