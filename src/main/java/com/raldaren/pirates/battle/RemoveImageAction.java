/*
 * A one-shot action that removes the given image from its parent and finishes at once; act uses
 * only the image.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class RemoveImageAction extends Action {
	final BattleScreen2 battle;
	final Image image;

	RemoveImageAction(BattleScreen2 battle, Image image) {
		this.battle = battle;
		this.image = image;
	}

	@Override
	public boolean act(float delta) {
		image.remove();
		return true;
	}
}
