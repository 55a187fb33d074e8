/*
 * Moves its actor right by the owner's speed per second and, once it passes the parent's right
 * edge, resets it to just off the left edge and removes it.
 */
package com.raldaren.pirates.effects;

import com.badlogic.gdx.scenes.scene2d.Action;

class SlideAction extends Action {
	private final SlidingActor owner;

	SlideAction(SlidingActor owner) {
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {
		if (getActor().getX() > getActor().getParent().getWidth()) {
			getActor().setX(-getActor().getWidth());
			getActor().remove();
		} else
			getActor().setX(getActor().getX() + owner.speed * delta);
		return false;
	}
}
