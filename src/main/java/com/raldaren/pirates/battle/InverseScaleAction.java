package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Cancels the parent's scale on the actor while keeping the sign of the actor's own scale.
 */
final class InverseScaleAction extends Action {
	
	/**
	 * Returns true, so this runs once. Parent scale 2 with own scale -1 gives -0.5. Without a
	 * parent, nothing changes.
	 */
	@Override public boolean act(final float delta) {
		final float xDirection = Math.signum(actor.getScaleX());
		final float yDirection = Math.signum(actor.getScaleY());
		if (actor.getParent() != null) {
			actor.setScale(xDirection * (1 / actor.getParent().getScaleX()), yDirection * (1 / actor.getParent().getScaleY()));
		}
		return true;
	}
}
