/*
 * Drives one running game to the home camp, then checks level-ups there. A card upgrade that
 * carries experience past the first level raises the level to 2 and shows its popup; tapping the
 * popup's home button brings the rate-us prompt. showLevelPopups on a level with both prompts asks
 * only to rate, and with three declines recorded it asks nothing. The last level's XP requirement
 * maps back to the last level. All tests share the game and its profile, so each reads counts
 * before acting and compares against them.
 */
package com.raldaren.pirates.levelup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ShopButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallCharacterHelper;

/** The level rising with the experience, its popup, and the prompts that the new level brings. */
public class LevelUpTest
{
	/**
	 * Runs once for the class; each wait gives up after its limit of 60.
	 */
	@BeforeClass
	public static void homeCamp() throws Exception
	{
		GameRun.start();
		// The message stage's ActorCenterTextContainer is taken as the Skip Tutorial button,
		// tapped once it exists.
		GameRun.waitFor("the Skip Tutorial button shows", 60, () -> GameRun.find(PiratesGame.instance.messageStage, ActorCenterTextContainer.class) != null);
		GameRun.onRender(() -> {
			GameRun.tap(GameRun.find(PiratesGame.instance.messageStage, ActorCenterTextContainer.class));
			return null;
		});
		// The camp counts as ready only once the shop button is on the popup stage, not just when
		// the level info reports the own camp.
		GameRun.waitFor("the home camp shows", 60, () -> PiratesGame.instance.getGameScreen() != null && PiratesGame.instance.getGameScreen().getLevelInfo().isMyCamp
				&& GameRun.find(PiratesGame.instance.getGameScreen().getPopupStage(), ShopButton.class) != null);
	}

	/**
	 * Clears the tutorial stage so a CallCharacterHelper left by an earlier test cannot satisfy a
	 * later find on that stage.
	 */
	@Before
	public void noPrompt() throws Exception
	{
		GameRun.onRender(() -> {
			PiratesGame.instance.tutorialStage.clear();
			return null;
		});
	}

	@Test
	public void aCardUpgradePastTheLevelsExperienceRaisesTheLevelWhosePopupLeadsToTheRateUsPrompt() throws Exception
	{
		// Read first because earlier tests in the same game may already have raised it; the end of
		// the test expects exactly one more.
		int rankUs = GameRun.onRender(() -> Perets.gameData().profile.history.rankus.rankusShownCount);
		GameRun.onRender(() -> {
			// Experience is set to 19 so that the experience this upgrade grants carries it past
			// the first level, giving level 2.
			Perets.gameData().profile.experience = 19;
			// What the card's upgrade button does once the gold is taken
			D.syncActionObject.upgradeCollectible(1, null);
			// Both calls in this order stand in for the card's upgrade button.
			D.upgradeFoundCollectible(1);
			return null;
		});
		GameRun.waitFor("the level-up popup shows", 30, () -> GameRun.find(PiratesGame.instance.getGameScreen().getPopupStage(), LevelUpPopup.class) != null);
		assertEquals(2, (int) GameRun.onRender(() -> Perets.gameData().level));
		// The level is checked in memory first, then waited for in the stored data.
		GameRun.waitForStored("level 2", 30, stored -> stored.level == 2);

		// Waits until the button is fully opaque before tapping it.
		GameRun.waitFor("the popup's home button shows", 30, () -> homeButton().getColor().a == 1);
		GameRun.onRender(() -> {
			GameRun.tap(homeButton());
			return null;
		});
		GameRun.waitFor("the rate-us prompt shows", 30, () -> GameRun.find(PiratesGame.instance.tutorialStage, CallCharacterHelper.class) != null);
		assertEquals(rankUs + 1, (int) GameRun.onRender(() -> Perets.gameData().profile.history.rankus.rankusShownCount));
	}

	@Test
	public void aLevelOfBothPromptsAsksToRateOnlyAndDeclinesStopTheAsking() throws Exception
	{
		int rankUs = GameRun.onRender(() -> Perets.gameData().profile.history.rankus.rankusShownCount);
		int likeUs = GameRun.onRender(() -> Perets.gameData().profile.history.likeus.likeusShownCount);
		GameRun.onRender(() -> {
			// Level 8 is one with both prompts: only the rate-us count may grow, the like-us count
			// must stay.
			PiratesGame.showLevelPopups(8);
			return null;
		});
		assertEquals(rankUs + 1, (int) GameRun.onRender(() -> Perets.gameData().profile.history.rankus.rankusShownCount));
		assertEquals(likeUs, (int) GameRun.onRender(() -> Perets.gameData().profile.history.likeus.likeusShownCount));

		// Clears the prompt that level 8 left, so the null check after level 5 tests only the new
		// call.
		noPrompt();
		GameRun.onRender(() -> {
			// With three declines recorded, level 5 shows no prompt and the shown count stays at
			// rankUs + 1.
			Perets.gameData().profile.history.rankus.rankusDeclinedCount = 3;
			PiratesGame.showLevelPopups(5);
			return null;
		});
		assertNull(GameRun.onRender(() -> GameRun.find(PiratesGame.instance.tutorialStage, CallCharacterHelper.class)));
		assertEquals(rankUs + 1, (int) GameRun.onRender(() -> Perets.gameData().profile.history.rankus.rankusShownCount));
		// Resets the declines so later tests in the shared profile still get the prompt.
		GameRun.onRender(() -> Perets.gameData().profile.history.rankus.rankusDeclinedCount = 0);
	}

	@Test
	public void theLastLevelsExperienceGivesTheLastLevelOfTheData() throws Exception
	{
		// For example, 30 levels give index 29; the XP requirement of level 29 must map back to
		// 29, the top end of getLevel's range.
		int last = GameRun.onRender(() -> Perets.progressionData.levels.size() - 1);
		assertEquals(last, (int) GameRun.onRender(() -> Perets.progressionData.getLevel(Perets.progressionData.getXPRequirement(last))));
	}

	/**
	 * Returns the first SpartaniaButton among the level-up popup's direct children, or null when
	 * there is none.
	 */
	private static Actor homeButton()
	{
		for(Actor child : GameRun.find(PiratesGame.instance.getGameScreen().getPopupStage(), LevelUpPopup.class).getChildren())
		{
			if(child instanceof SpartaniaButton)
			{
				return child;
			}
		}
		return null;
	}
}
