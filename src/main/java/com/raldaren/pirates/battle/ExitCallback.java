package com.raldaren.pirates.battle;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Models.StateManager;

/** exit callback function **/
class ExitCallback implements AfterMethod
{
	final BattleScreen2 screen;
	ExitCallback(final BattleScreen2 screen)
	{
		this.screen = screen;
	}
	
	/**
	 * The battle ends and its report opens before any loading reset and before the fake level
	 * starts.
	 */
	@Override
	public void after() 
	{
		// end the battle
		screen.endBattleAndOpenReport();

		// reset loading if the state manager requires it
		if (StateManager.shouldLoadWhenGoBack)
		{
			PiratesGame.instance.resetLoading();
		}

		// isMyCamp is read from the level data of the battle that just ended.
		PiratesGame.instance.startFakeLevel(true, false, screen.levelData.isMyCamp);
	}
}
