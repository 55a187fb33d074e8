/*
 * Starts once in the home camp, then feeds lost attacks on a bot through GameRun.finishLevel.
 * After each attack it waits until the stored attack count matches the one in memory. The tests
 * check what an attack leaves: a DEFEAT row in the activity log, the special event's skull count
 * after a restart, daily wins that stop past their maximum, and a rank-up at the top arena. All
 * tests share one profile, so they compare against values read first and finish attacks in loops
 * until the tutorial battles are behind them.
 */
package com.raldaren.pirates.perets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.MatchResultsContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ShopButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpecialEventContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.ActivityLogScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.RankHelper;
import com.raldaren.pirates.NewGUI.NewPopups.NewFightingActivityLogPopup;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.Inbox.ReplayModel;
import com.raldaren.pirates.perets.Results.FinishLevelResult;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.strings.GameConfig;

/**
 * What a finished battle leaves: the attack in the activity log, the special event's progress,
 * the daily wins, a rank-up.
 */
public class FinishLevelTest
{
	@BeforeClass
	public static void homeCamp() throws Exception
	{
		GameRun.startInHomeCamp();
	}

	@Test
	public void theActivityLogListsALostAttackAsADefeat() throws Exception
	{
		// attacksInLog leaves the log open, so it is closed before the attack, and the second
		// count opens a new log.
		int before = attacksInLog();
		closePopup();
		finishLevel(0);
		assertEquals(before + 1, attacksInLog());
		GameRun.waitFor("the attack's row shows", 10, () -> GameRun.find(popups(), MatchResultsContainer.class) != null);
		// The label is searched for through the whole row, since it may sit deep inside nested
		// groups.
		assertTrue(GameRun.onRender(() -> hasLabel(GameRun.find(popups(), MatchResultsContainer.class), LocalizationHolder.strings().DEFEAT)));
		closePopup();
	}

	@Test
	public void theSpecialEventShowsAfterTheFirstBattlesAndCountsTheSkullsWon() throws Exception
	{
		// Attacks are finished until numOfAttacks reaches AMOUNT_OF_TUTORIAL_BATTLES; the restart
		// that follows is waited for before the camp shows the special event.
		while(GameRun.onRender(() -> Perets.gameData().numOfAttacks < GameConfig.getInstance().AMOUNT_OF_TUTORIAL_BATTLES))
		{
			finishLevel(0);
		}
		// The old screen object is kept; the restart counts as done once getGameScreen returns a
		// different one.
		Object camp = GameRun.onRender(() -> PiratesGame.instance.getGameScreen());
		GameRun.onRender(() -> {
			PiratesGame.instance.resetGame();
			return null;
		});
		GameRun.waitFor("the game restarts", 90, () -> PiratesGame.instance.getGameScreen() != camp);
		waitForCamp();
		GameRun.waitFor("the special event shows on the camp", 30, () -> GameRun.find(popups(), SpecialEventContainer.class) != null);

		finishLevel(2);
		// One battle worth 2 skulls must make targetAmountReached 2.
		assertEquals(2, (int) GameRun.onRender(() -> Perets.gameData().events.currEvent.targetAmountReached));
		// Integer.valueOf(2).equals is false rather than throwing when the stored value is null.
		GameRun.waitForStored("the skulls won for the event", 30, stored -> Integer.valueOf(2).equals(stored.events.currEvent.targetAmountReached));
	}

	@Test
	public void theDailyWinsStopGrowingOnceTheyPassTheirMaximum() throws Exception
	{
		while(GameRun.onRender(() -> PiratesGame.instance.isInTutorialOrFirstAttacks()))
		{
			finishLevel(0);
		}
		// Worked example: with a maximum of 5, wins start at 4, the first battle's 2 skulls make
		// 6, the second leaves 6, which is max + 1.
		int max = GameRun.onRender(() -> GameConfig.getConfig().DAILY_QUEST_MAX_WINS);
		GameRun.onRender(() -> {
			Perets.gameData().profile.dailyQuestWins = max - 1;
			return null;
		});
		// a battle's skulls may carry the count past the maximum, and later ones add nothing
		finishLevel(2);
		finishLevel(2);
		assertEquals(max + 1, (int) GameRun.onRender(() -> Perets.gameData().profile.dailyQuestWins));
	}

	@Test
	public void trophiesThatReachTheTopArenaAreARankUp() throws Exception
	{
		long trophies = GameRun.onRender(() -> Perets.gameData().resources.newTrophies);
		// top is the largest minTrophies over all arenas.
		long top = GameRun.onRender(() -> Perets.arenaData.arenas.stream().mapToLong(arena -> arena.minTrophies).max().getAsLong());
		boolean rankUp = GameRun.onRender(() -> {
			// From top - 10, a gain of 20 ends at top + 10, past the top arena's minimum. The
			// trophies are restored before returning so the shared profile is left as it was.
			Perets.gameData().resources.newTrophies = top - 10;
			boolean shown = RankHelper.shouldRankUp(20L);
			Perets.gameData().resources.newTrophies = trophies;
			return shown;
		});
		assertTrue("reaching the top arena is a rank-up", rankUp);
	}

	private static void waitForCamp() throws Exception
	{
		GameRun.waitFor("the home camp shows", 90, () -> PiratesGame.instance.getGameScreen() != null && PiratesGame.instance.getGameScreen().getLevelInfo().isMyCamp
				&& GameRun.find(popups(), ShopButton.class) != null);
	}

	/** A lost attack on a bot, handed on as the battle's end does, and kept by the server. */
	private static void finishLevel(int skulls) throws Exception
	{
		GameRun.finishLevel(() -> {
			OpponentIdentificationModel bot = new OpponentIdentificationModel();
			bot._id = "bot000000000000000000001";
			ReplayModel replay = new ReplayModel(PiratesGame.instance.getGameScreen().getLevelInfo());
			replay.skullsWon = skulls;
			// The skulls go into both the replay and the result, and the replay takes the current
			// screen's level info.
			return new FinishLevelResult(false, true, bot, 0L, 0L, 0L, skulls, 3, replay, null, false, false, false, null, null, null, null);
		});
		// Waiting for the stored count makes the next step start only after the server has kept
		// this attack.
		long attacks = GameRun.onRender(() -> Perets.gameData().numOfAttacks);
		GameRun.waitForStored("the attack", 30, stored -> stored.numOfAttacks == attacks);
	}

	/** Opens the activity log as the HUD's button does and counts its attacks; the log stays open. */
	private static int attacksInLog() throws Exception
	{
		GameRun.onRender(() -> {
			PopupHelper.showPopup(new NewFightingActivityLogPopup());
			return null;
		});
		// The first wait is for messages to be loaded; the second is for them to be empty or for a
		// row to be drawn, so the count reads a filled log.
		GameRun.waitFor("the activity log is loaded", 30, () -> GameRun.find(popups(), ActivityLogScrollElement.class) != null && GameRun.find(popups(), ActivityLogScrollElement.class).messages != null);
		GameRun.waitFor("the activity log shows its attacks", 10, () -> GameRun.find(popups(), ActivityLogScrollElement.class).messages.isEmpty() || GameRun.find(popups(), MatchResultsContainer.class) != null);
		return GameRun.onRender(() -> GameRun.find(popups(), ActivityLogScrollElement.class).messages.size());
	}

	private static void closePopup() throws Exception
	{
		GameRun.onRender(() -> {
			PopupHelper.closePopup();
			return null;
		});
	}

	/**
	 * Depth-first search that returns true at the first Label whose text equals text exactly; any
	 * actor that is neither a Label nor a Group gives false.
	 */
	private static boolean hasLabel(Actor actor, String text)
	{
		if(actor instanceof Label)
		{
			return ((Label) actor).getText().toString().equals(text);
		}
		if(actor instanceof Group)
		{
			for(Actor child : ((Group) actor).getChildren())
			{
				if(hasLabel(child, text))
				{
					return true;
				}
			}
		}
		return false;
	}

	private static Stage popups()
	{
		// Every find in these tests searches the popup stage of the current game screen.
		return PiratesGame.instance.getGameScreen().getPopupStage();
	}
}
