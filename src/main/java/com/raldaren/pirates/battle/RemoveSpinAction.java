package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.assets.RotatingImageContainer;

/**
 * Removes a spinning effect from the screen's effect actors
 */
class RemoveSpinAction extends Action 
{
	final BattleScreen2 screen;
	final RotatingImageContainer spinAction;
	RemoveSpinAction(final BattleScreen2 screen, final RotatingImageContainer spinAction)
	{
		this.screen = screen;
		this.spinAction = spinAction;
	}

	/**
	 * This only drops the container from effectActors and does not remove it from its parent. It
	 * finishes in one act.
	 */
	@Override
	public boolean act(float delta)
	{
		// no longer in effect actors
		((BattleScreen2)screen).effectActors.remove(spinAction);
		
		// check as removed
		return true;
	}
}
