/*
 * An action whose act does nothing and returns true, so it ends on its first call. SpinEffect
 * wraps it in forever.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;

class IdleAction extends Action {
	final SpinEffect spin;

	IdleAction(SpinEffect spin) {
		this.spin = spin;
	}

	@Override
	public boolean act(float delta) {
		return true;
	}
}
