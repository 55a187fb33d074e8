/*
 * Scene2d action that keeps a reference to its overlay and reports itself finished on its first
 * act call, so a sequence moves straight past it.
 */
package com.raldaren.pirates.tips;

import com.badlogic.gdx.scenes.scene2d.Action;

class CompleteAction extends Action
{
	final SearchingOverlay overlay;
CompleteAction(SearchingOverlay overlay)
{
	this.overlay = overlay;
}
	@Override
	public boolean act(float delta)
	{


		return true;
	}
}
