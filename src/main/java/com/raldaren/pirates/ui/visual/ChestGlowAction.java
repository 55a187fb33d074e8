/*
 * One-shot action that clears all of the chest's animation tracks and starts the looping glow on
 * track 1, completing in a single frame.
 */
package com.raldaren.pirates.ui.visual;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.Enums.SpineAnimations;

class ChestGlowAction extends Action {
	final ChestActor actor;

	ChestGlowAction(ChestActor tree) {
	    this.actor = tree;
	}

	@Override
	public boolean act(float delta) {
        actor.animationState.clearTracks();
        actor.animationState.setAnimation(1, actor.animationNames.getAnimation(SpineAnimations.chestGlow), true);
		return true;
	}

}
