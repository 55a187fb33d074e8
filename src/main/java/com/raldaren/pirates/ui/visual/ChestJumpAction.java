/*
 * One-shot action that plays the closed-jump animation once on track 1 and completes at once, for
 * use in a repeating sequence.
 */
package com.raldaren.pirates.ui.visual;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.Enums.SpineAnimations;

class ChestJumpAction extends Action {
	final ChestActor actor;

	ChestJumpAction(ChestActor actor) {
	    this.actor = actor;
	}

	@Override
	public boolean act(float delta) {
		actor.animationState.setAnimation(1, actor.animationNames.getAnimation(SpineAnimations.chestClosedJumping), false);
		return true;
	}
}
