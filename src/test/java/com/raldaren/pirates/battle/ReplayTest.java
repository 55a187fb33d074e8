package com.raldaren.pirates.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.Enums.BattleActionType;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.MatchResultsContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.MainHUDHelper;
import com.raldaren.pirates.NewGUI.EvoStar.RankingPopup.RankPlayerContainer;
import com.raldaren.pirates.NewGUI.EvoStar.TrainWarriorsScreen.UseTentWarriorsButtonListContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.ActivityLogScrollElement;
import com.raldaren.pirates.NewGUI.NewPopups.NewFightingActivityLogPopup;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.battle.buildings.spells.AbstractBuilding;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Models.Inbox.ReplayModel;
import com.raldaren.pirates.screentransition.PopupHelper;

/**
 * The battles on a given record or player: the first (scripted) attack, lost, and a battle won
 * against the bot after matchmaking, each replayed from its row of the activity log, which names
 * the opponent (the recorded releases of both sides play again, each on its own side's half, no
 * live bot joins them, the watcher's cards stay hidden, and the replay ends where the battle ended
 * with its report naming the end and the winner, without counting as a battle), and a visit from a rankings row, left by Escape as by
 * the back key.
 */
public class ReplayTest
{
	@Test
	public void theScriptedAttacksAndABotBattlesReplaysFromTheActivityLogPlayBothCrewsAndEndWithTheirReports() throws Exception
	{
		GameRun.startInHomeCamp();

		// the first attack: the scripted battle
		tapAttack();
		GameRun.waitFor("the scripted battle runs", 90, () -> PiratesGame.instance.getScreen() instanceof ReplayBattle && ((ReplayBattle) PiratesGame.instance.getScreen()).botAi != null);
		ReplayBattle scripted = (ReplayBattle) PiratesGame.instance.getScreen();
		play(scripted, false);
		watchReplay(scripted, LocalizationHolder.strings().DEFENDER);

		// the other scripted attacks counted as played; the attack button: matchmaking, then the battle against the bot
		GameRun.playTutorialBattles();
		tapAttack();
		GameRun.waitFor("the battle against the bot runs", 120, () -> PiratesGame.instance.getScreen() instanceof PvpBattleScreen
				&& !(PiratesGame.instance.getScreen() instanceof ReplayBattle) && ((PvpBattleScreen) PiratesGame.instance.getScreen()).battleStarted);
		PvpBattleScreen battle = (PvpBattleScreen) PiratesGame.instance.getScreen();
		play(battle, true);
		// the second replay of the run
		watchReplay(battle, LocalizationHolder.strings().ATTACKER);
	}

	/**
	 * Crew cards played as a player does until releases of both sides are recorded, then the base
	 * of the enemy (to win) or the player's falls, and the end of the fight's home button back to
	 * the camp.
	 */
	private static void play(PvpBattleScreen battle, boolean win) throws Exception
	{
		GameRun.playCardsUntil("releases of both sides are recorded", 60, () -> releases(battle.replayModel, true) > 0 && releases(battle.replayModel, false) > 0);
		baseFalls(battle, !win);
		GameRun.waitFor("the end of the fight offers the home button", 60, () -> popups().findActor("HOME_BTN") != null && popups().findActor("HOME_BTN").getColor().a == 1);
		GameRun.onRender(() -> {
			GameRun.tap(popups().findActor("HOME_BTN"));
			return null;
		});
		GameRun.waitFor("the home camp shows", 90, ReplayTest::inHomeCamp);
	}

	/**
	 * Watches the battle's replay from its row of the activity log (the newest) to its report naming
	 * the winner, and goes back to the camp from the report.
	 */
	private static void watchReplay(PvpBattleScreen battle, String winner) throws Exception
	{
		long attacks = GameRun.onRender(() -> Perets.gameData().numOfAttacks);
		long ended = battle.getElapsedBattleTime();
		int released = releases(battle.replayModel, true);
		int opponentReleased = releases(battle.replayModel, false);

		// the activity log's row of the battle names its opponent
		GameRun.onRender(() -> {
			PopupHelper.showPopup(new NewFightingActivityLogPopup());
			return null;
		});
		GameRun.waitFor("the battle's row shows", 30, () -> GameRun.find(popups(), ActivityLogScrollElement.class) != null && replayButton() != null);
		String opponent = battle.getLevelInfo().defense.spartania.name;
		assertTrue("the row names " + opponent, GameRun.onRender(() -> {
			Actor row = replayButton();
			while(!(row instanceof MatchResultsContainer))
			{
				row = row.getParent();
			}
			ArrayList<Actor> named = new ArrayList<Actor>();
			labelled(row, opponent, named);
			return !named.isEmpty();
		}));
		// scrolled down to the newest row, its replay button
		GameRun.onRender(() -> {
			ActivityLogScrollElement log = GameRun.find(popups(), ActivityLogScrollElement.class);
			log.getScrollPane().layout();
			log.getScrollPane().setScrollPercentY(1);
			log.getScrollPane().updateVisualScroll();
			return null;
		});
		Thread.sleep(500);
		GameRun.onRender(() -> {
			GameRun.tap(replayButton());
			return null;
		});
		GameRun.waitFor("the replay's screen shows", 90, () -> PiratesGame.instance.getScreen() instanceof ReplayBattleScreen);
		ReplayBattleScreen replay = (ReplayBattleScreen) PiratesGame.instance.getScreen();
		// where each crew first stands, seen each frame before it moves: on the left half or not
		HashMap<BattleUnit, Boolean> onLeft = new HashMap<BattleUnit, Boolean>();
		// and the seconds of its countdown still to run when it shows
		float[] countdown = {0};
		GameRun.onRender(() -> {
			replay.getStage().getRoot().addAction(new Action()
			{
				@Override
				public boolean act(float delta)
				{
					if(!replay.battleStarted)
					{
						countdown[0] += delta;
					}
					for(BattleUnit unit : replay.units)
					{
						if(!(unit instanceof AbstractBuilding) && !onLeft.containsKey(unit))
						{
							onLeft.put(unit, unit.getCenterX() < replay.getWorldWidth() / 2);
						}
					}
					return false;
				}
			});
			return null;
		});
		GameRun.waitFor("the replay starts", 90, () -> replay.battleStarted);
		assertTrue("the replay counts down before it starts", countdown[0] > 1);
		assertEquals(released, releases(replay.replay, true));
		assertEquals(opponentReleased, releases(replay.replay, false));
		// each release recorded at its moment of the battle, when the replay plays it
		for(BattleActionModel action : replay.replay.actionsArray)
		{
			assertTrue(action.action + " at " + action.timestamp, action.action != BattleActionType.warriorRelease || action.timestamp <= ended);
		}

		boolean[] seen = new boolean[2];
		GameRun.waitFor("both sides' recorded crews take the field", 60, () -> (seen[0] |= crew(replay.lowerUnits)) & (seen[1] |= crew(replay.upperUnits)));
		// the replay's HUD: no cards of the watching player to play
		assertNull(GameRun.onRender(() -> GameRun.find(replay.getPopupStage(), UseTentWarriorsButtonListContainer.class)));

		GameRun.waitFor("the replay ends with its report", 180, () -> GameRun.find(replay.getPopupStage(), RestartReplayDialog.class) != null);
		// where the battle ended, ms of battle time (to within some frames)
		assertEquals("the replay's end", ended, replay.getElapsedBattleTime(), 1000 * GameRun.PATIENCE);
		// each crew appeared on its own side's half (the left side's crews on the left), as it did live
		assertTrue("a crew appeared on the other side's half", GameRun.onRender(() -> {
			for(BattleUnit unit : onLeft.keySet())
			{
				if(onLeft.get(unit) != replay.lowerUnits.contains(unit))
				{
					return false;
				}
			}
			return true;
		}));
		// the report as BattleEndAction builds it: the end, the winner's side won, watch again
		for(String text : new String[] { LocalizationHolder.strings().BATTLE_ENDED,
				winner + " " + LocalizationHolder.strings().WON + "\n" + LocalizationHolder.strings().WATCH_AGAIN })
		{
			assertTrue("the report reads " + text, GameRun.onRender(() -> GameRun.find(GameRun.find(replay.getPopupStage(), RestartReplayDialog.class), Label.class,
					label -> label.getText().toString().equals(text)) != null));
		}
		// no live bot played on top of the recorded one, and watching is no battle
		assertNull(replay.botAi);
		assertNull(replay.replayModel.actionsArray);
		assertEquals(attacks, (long) GameRun.onRender(() -> Perets.gameData().numOfAttacks));

		// its report's button back to the camp
		GameRun.onRender(() -> {
			ArrayList<Actor> goMain = new ArrayList<Actor>();
			labelled(GameRun.find(replay.getPopupStage(), RestartReplayDialog.class), LocalizationHolder.strings().GO_MAIN, goMain);
			GameRun.tap(goMain.get(0));
			return null;
		});
		GameRun.waitFor("the home camp shows", 90, ReplayTest::inHomeCamp);
	}

	/** A crew of a side on the field: a unit that is no building. */
	private static boolean crew(ArrayList<BattleUnit> side)
	{
		for(BattleUnit unit : side)
		{
			if(!(unit instanceof AbstractBuilding))
			{
				return true;
			}
		}
		return false;
	}

	/** Taps the attack button once nothing lies over it (after a battle the camp's won prizes fly off it). */
	private static void tapAttack() throws Exception
	{
		GameRun.waitFor("nothing lies over the attack button", 30, () -> {
			Actor button = popups().findActor("SWITCH_SCREENS_BUTTON");
			Vector2 centre = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
			return button.getStage().hit(centre.x, centre.y, true).isDescendantOf(button);
		});
		GameRun.onRender(() -> {
			GameRun.tap(popups().findActor("SWITCH_SCREENS_BUTTON"));
			return null;
		});
	}

	@Test
	public void aRankingsRowsVisitButtonOpensThatPlayersCamp() throws Exception
	{
		GameRun.startInHomeCamp();
		GameRun.onRender(() -> {
			MainHUDHelper.showRanking();
			return null;
		});
		GameRun.waitFor("another player's row shows", 90, () -> otherPlayersRow(popups()) != null);
		String id = GameRun.onRender(() -> {
			RankPlayerContainer row = otherPlayersRow(popups());
			GameRun.tap(row.findActor("OPPONENT_ACTION_BUTTON"));
			return row.player._id;
		});
		GameRun.waitFor("that player's camp shows for a visit", 90, () -> PiratesGame.instance.getScreen() instanceof BattleScreen2
				&& ((BattleScreen2) PiratesGame.instance.getScreen()).getLevelInfo().isVisitOnly
				&& id.equals(((BattleScreen2) PiratesGame.instance.getScreen()).getLevelInfo().defense._id));
		// Escape, the desktop window's back key, leaves a visit for the home camp
		GameRun.pressEscape();
		GameRun.waitFor("the home camp shows", 90, ReplayTest::inHomeCamp);
	}

	private static RankPlayerContainer otherPlayersRow(Actor actor)
	{
		return GameRun.find(actor, RankPlayerContainer.class, row -> !Perets.getUserId().equals(row.player._id));
	}

	private static int releases(ReplayModel model, boolean mine)
	{
		int count = 0;
		if(model.actionsArray != null)
		{
			for(BattleActionModel action : model.actionsArray)
			{
				if(action.action == BattleActionType.warriorRelease && action.isMe == mine)
				{
					count++;
				}
			}
		}
		return count;
	}

	/** The replay button of the activity log's last row (the stand-in server lists the battles oldest first). */
	private static Actor replayButton()
	{
		ArrayList<Actor> buttons = new ArrayList<Actor>();
		labelled(GameRun.find(popups(), ActivityLogScrollElement.class), LocalizationHolder.strings().WATCH_REPLAY, buttons);
		return buttons.isEmpty() ? null : buttons.get(buttons.size() - 1);
	}

	/** The groups holding a label of the text, in tree order. */
	private static void labelled(Actor actor, String text, ArrayList<Actor> found)
	{
		if(actor instanceof Group)
		{
			for(Actor child : ((Group) actor).getChildren())
			{
				if(child instanceof Label && ((Label) child).getText().toString().equals(text))
				{
					found.add(actor);
				}
				labelled(child, text, found);
			}
		}
	}

	private static void baseFalls(BattleScreen2 battle, boolean friendly) throws Exception
	{
		GameRun.onRender(() -> {
			for(AbstractBuilding building : battle.towers)
			{
				if(building.isFriendly() == friendly)
				{
					building.setHp(0d);
				}
			}
			for(AbstractBuilding fortress : new AbstractBuilding[] { battle.leftFortress, battle.rightFortress })
			{
				if(fortress.isFriendly() == friendly)
				{
					fortress.setHp(0d);
				}
			}
			return null;
		});
	}

	private static boolean inHomeCamp()
	{
		return PiratesGame.instance.getGameScreen() != null && PiratesGame.instance.getGameScreen().getLevelInfo().isMyCamp && popups().findActor("SWITCH_SCREENS_BUTTON") != null;
	}

	private static Group popups()
	{
		return PiratesGame.instance.getGameScreen().getPopupStage().getRoot();
	}
}
