/*
 * Starts a fight level from received data on the render thread, either through the game's loader
 * or directly through ScreenHelper, chosen by the listener's useLoader flag.
 */
package com.raldaren.pirates;

import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.perets.Results.NewStartLevelData;

class StartLevelRunnable extends Action2
{
	final StartLevelListener outer;
	final NewStartLevelData	levelData;

	StartLevelRunnable(StartLevelListener outer, NewStartLevelData levelData)
	{
		super();
		this.outer = outer;
		this.levelData = levelData;
	}

	@Override public void run()
	{
		super.run();
		// Overwrites these flags in the received data before starting, so the level is always
		// marked as not the player's own camp.
		levelData.isAttackingFriend = outer.isAttackingFriend;
		levelData.isMyCamp = false;

		if(this.outer.useLoader)
		{
			this.outer.levelLoader.startLoadedLevel(levelData, true, true);
		}
		else
		{
			com.raldaren.pirates.screentransition.ScreenHelper.showFightingLevel(levelData, true);
		}
	}
}
