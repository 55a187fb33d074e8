/*
 * Moves its actor down by the owner's speed per second, and once the top edge is more than 50
 * units below zero, parks it above the parent and removes it.
 */
package com.raldaren.pirates.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Align;

class FloatUpAction extends Action {
	private final SeasonFloater owner;

	FloatUpAction(SeasonFloater owner) {
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {
		if (getActor().getY(Align.top) + 50 < 0) {
			getActor().setY(getActor().getParent().getHeight() + 2 * getActor().getHeight());
			getActor().remove();
		} else
			getActor().setY(getActor().getY() - owner.speed * delta);
		// Never finishes, so the action stays on the actor and resumes if it is added to a parent
		// again.
		return false;
	}
}
