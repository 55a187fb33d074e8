/*
 * Finishes on its first act. It only holds a reference to its SpinAction.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;

class NoOpAction extends Action
{
	final SpinAction spin;
	NoOpAction(final SpinAction spin)
	{
		this.spin = spin;
	}

	@Override
	public boolean act(float delta) 
	{
		return true;
	}
}
