/*
 * Starts the game and waits until the tutorial's first step shows in a PvpBattleScreen. It then
 * checks that loading filled the logged-in user's resources and the arena data, and that
 * gameData() is that user's data.
 */
package com.raldaren.pirates.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.battle.PvpBattleScreen;
import com.raldaren.pirates.perets.Perets;

public class LoadingScreenTest
{
	@Test
	public void loadingLogsInLoadsTheGameDataAndOpensTheTutorialBattle() throws Exception
	{
		GameRun.start();
		GameRun.waitFor("the tutorial's first step shows in its battle", 90,
				() -> PiratesGame.instance.getGameScreen() instanceof PvpBattleScreen && PiratesGame.instance.tutorial.getCurStep() != null);
		assertNotNull(Perets.LoggedInUser.spartania.resources);
		assertNotNull(Perets.arenaData);
		assertEquals(Perets.LoggedInUser.spartania, Perets.gameData());
	}
}
