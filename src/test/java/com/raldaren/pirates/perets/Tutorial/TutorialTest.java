package com.raldaren.pirates.perets.Tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ChestsTest;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.ReplayBattle;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.warriors.WarriorActor;

/**
 * A new player plays the tutorial as it is shown: the scripted first battle, which the player's
 * outposts hold while its first words stay up, the chest, the card upgrade and the goodbye, each
 * milestone kept by the server.
 */
public class TutorialTest
{
	static Tutorial tutorial()
	{
		return PiratesGame.instance.tutorial;
	}

	static boolean at(String milestone, int step)
	{
		return tutorial().getCurMilestone() != null && tutorial().getCurMilestone().m_strName.equals(milestone) && tutorial().getCurStepIndex() == step
				&& tutorial().getCurStep().wasGenerated;
	}

	/** Waits for the step's guide and taps it on, as any tap on the screen does. */
	static void tapGuide(String milestone, int step) throws Exception
	{
		GameRun.waitFor("the guide of " + milestone + " step " + step + " shows", 60, () -> at(milestone, step) && tutorial().getCurStep().m_guide != null
				&& tutorial().getCurStep().m_guide.isVisible() && tutorial().getCurStep().getStage() != null);
		GameRun.onRender(() -> {
			GameRun.tap(tutorial().getCurStep());
			return null;
		});
	}

	/** Taps what the step's hand points at, and gives it. */
	static Actor tapPointed(String milestone, int step, String name) throws Exception
	{
		GameRun.waitFor("the hand of " + milestone + " step " + step + " points at " + name, 60, () -> at(milestone, step) && pointed(name) != null);
		return GameRun.onRender(() -> {
			Actor actor = pointed(name);
			GameRun.tap(actor);
			return actor;
		});
	}

	private static Actor pointed(String name)
	{
		for(Actor actor : tutorial().getCurStep().m_arrAllowedClicksActors)
		{
			if(name.equals(actor.getName()) && actor.getStage() != null && actor.getStage() == screenStage(actor.getStage()))
			{
				return actor;
			}
		}
		return null;
	}

	private static Stage screenStage(Stage stage)
	{
		return PiratesGame.instance.getScreen() instanceof BattleScreen2 && ((BattleScreen2) PiratesGame.instance.getScreen()).getRelevantStages().contains(stage) ? stage : null;
	}

	static void tapHomeButton() throws Exception
	{
		GameRun.waitFor("the end of the fight offers the home button", 60, () -> home() != null && home().getColor().a == 1);
		GameRun.onRender(() -> {
			GameRun.tap(home());
			return null;
		});
	}

	private static Actor home()
	{
		return PiratesGame.instance.getScreen() instanceof BattleScreen2 ? ((BattleScreen2) PiratesGame.instance.getScreen()).getPopupStage().getRoot().findActor("HOME_BTN") : null;
	}

	private static BattleScreen2 battle()
	{
		return (BattleScreen2) PiratesGame.instance.getScreen();
	}

	/** An enemy crew standing at the player's lower outpost. */
	private static WarriorActor enemyAtOutpost()
	{
		for(BattleUnit unit : battle().units)
		{
			if(unit instanceof WarriorActor && !unit.isFriendly() && !unit.isLeader() && unit.isAlive() && CombatMath.distanceBetween(unit, battle().towers.get(0)) < 100)
			{
				return (WarriorActor) unit;
			}
		}
		return null;
	}

	static boolean inHomeCamp()
	{
		return PiratesGame.instance.getScreen() instanceof BattleScreen2 && !(PiratesGame.instance.getScreen() instanceof ReplayBattle)
				&& PiratesGame.instance.getGameScreen().getLevelInfo().isMyCamp;
	}

	private static Group popups()
	{
		return PiratesGame.instance.getGameScreen().getPopupStage().getRoot();
	}

	@Test
	public void aNewPlayerPlaysTheTutorialFromTheScriptedBattleToItsEnd() throws Exception
	{
		GameRun.start();

		// ATTACKS: the scripted battle, its first words left up for 60 s while the enemy's crews walk
		// to the player's lower outpost, whose shots bring them down, and no building of his falls;
		// drawn in frames of a fifth of a second, as a busy machine draws them
		GameRun.waitFor("the guide of ATTACKS step 1 shows", 60, () -> at("ATTACKS", 1) && tutorial().getCurStep().m_guide != null && tutorial().getCurStep().getStage() != null);
		long shown = System.currentTimeMillis();
		AtomicBoolean slow = new AtomicBoolean(true);
		Gdx.app.postRunnable(new Runnable()
		{
			public void run()
			{
				if(slow.get())
				{
					LockSupport.parkNanos(200000000L);
					Gdx.app.postRunnable(this);
				}
			}
		});
		GameRun.waitFor("an enemy crew stands at the player's lower outpost", 45, () -> enemyAtOutpost() != null);
		WarriorActor crew = GameRun.onRender(TutorialTest::enemyAtOutpost);
		GameRun.waitFor("the outpost's shots bring the crew down", 15, () -> !crew.isAlive());
		Thread.sleep(Math.max(0, shown + 60000 - System.currentTimeMillis()));
		slow.set(false);
		assertTrue(GameRun.onRender(() -> battle().towers.get(0).isAlive() && battle().towers.get(1).isAlive() && battle().rightFortress.isAlive()));
		// the crews at the outpost hurt the outpost, not the fortress behind it
		assertTrue(GameRun.onRender(() -> battle().towers.get(0).getHpRatio() < 1 && battle().rightFortress.getHpRatio() == 1));

		// the guide's words tapped on, a card picked and released
		tapGuide("ATTACKS", 1);
		tapGuide("ATTACKS", 3);
		assertTrue(GameRun.onRender(() -> PiratesGame.instance.getScreen() instanceof ReplayBattle));
		tapGuide("ATTACKS", 4);
		Actor card = tapPointed("ATTACKS", 4, "DEPLOY_TROOP");
		tapGuide("ATTACKS", 6);
		// the card tapped again is put back: the guide goes back to waiting for a card (step 42)
		GameRun.onRender(() -> {
			GameRun.tap(card);
			return null;
		});
		GameRun.waitFor("the card is put back", 10, () -> tutorial().getCurStep().getId() == 42);
		tapPointed("ATTACKS", 7, "DEPLOY_TROOP");
		int units = GameRun.onRender(() -> ((BattleScreen2) PiratesGame.instance.getScreen()).units.size());
		// the field pressed where the hand points, held while frames run as a finger's press does
		GameRun.waitFor("the hand of ATTACKS step 8 points at the field", 60, () -> at("ATTACKS", 8) && pointed("TILE_TO_POINT_TO_BATTLE") != null);
		GameRun.press(GameRun.onRender(() -> pointed("TILE_TO_POINT_TO_BATTLE")), 0, 0);
		GameRun.waitFor("the crew is released and the guide waits for the next card", 10, () -> at("ATTACKS", 7)
				&& ((BattleScreen2) PiratesGame.instance.getScreen()).units.size() > units);

		// the crew played on as the guide asks until it brings down the enemy's outposts and fortress, which ends the fight
		GameRun.playCardsUntil("the fight ends", 300, () -> at("ATTACKS", 12));
		assertTrue(GameRun.onRender(() -> !((BattleScreen2) PiratesGame.instance.getScreen()).leftFortress.isAlive()));
		tapPointed("ATTACKS", 12, "HOME_BTN");
		GameRun.waitFor("the home camp shows the chests milestone", 90, () -> inHomeCamp() && at("CHESTS1", 1));
		GameRun.waitForStored("the next milestone and the attack", 30, stored -> Integer.valueOf(1).equals(stored.tutorialMilestone) && Long.valueOf(1).equals(stored.numOfAttacks));

		// CHESTS1 and CHESTS2: the won chest opened, then its prizes taken
		tapGuide("CHESTS1", 1);
		tapPointed("CHESTS1", 1, "CLICK_CHEST_ICONCLOSED");
		tapPointed("CHESTS1", 2, "CLICK_CHEST_OPEN");
		tapGuide("CHESTS1", 3);
		tapPointed("CHESTS2", 2, "CLICK_CHEST_ICONOPENED");
		ChestsTest.revealAll();

		// UPGRADE: the decks, an upgradeable card, its info, the upgrade
		tapGuide("UPGRADE", 1);
		tapPointed("UPGRADE", 1, "DECKS_BUTTON");
		tapGuide("UPGRADE", 2);
		int serial = GameRun.onRender(() -> {
			for(FoundCollectiblesModel found : Perets.gameData().foundCollectiblesList.values())
			{
				if(found.canUpdate())
				{
					return found.serialNumber;
				}
			}
			return -1;
		});
		GameRun.onRender(() -> {
			GameRun.tap(popups().findActor("SELECT_OFF_DECK_" + serial));
			return null;
		});
		tapPointed("UPGRADE", 3, "INFO_ON_DECK_BTN_AVAILABLE");
		tapPointed("UPGRADE", 4, "CARD_UPGRADE_BTN");
		GameRun.waitForStored("the upgraded card", 30, stored -> Integer.valueOf(2).equals(stored.foundCollectiblesList.get(serial).level));

		// GOODBYE: once the popups are closed, the last words
		GameRun.waitFor("the goodbye milestone", 30, () -> at("GOODBYE", 0));
		while(GameRun.onRender(() -> PopupHelper.getTopPopupName() != null))
		{
			Actor closed = GameRun.onRender(() -> {
				Group top = (Group) PiratesGame.instance.getGameScreen().getTopPopupActor();
				Actor close = top.findActor("CLOSE_POPUP_BTN") != null ? top.findActor("CLOSE_POPUP_BTN") : top.findActor("INFO_EXIT_BTN");
				GameRun.tap(close);
				return top;
			});
			GameRun.waitFor("the popup closes", 10, () -> PiratesGame.instance.getGameScreen().getTopPopupActor() != closed);
		}
		tapGuide("GOODBYE", 1);
		tapGuide("GOODBYE", 2);
		tapGuide("GOODBYE", 3);
		GameRun.waitFor("the tutorial ends", 10, () -> !PiratesGame.instance.isInTutorial());
		GameRun.waitFor("the Skip Tutorial button leaves", 10, () -> GameRun.find(PiratesGame.instance.messageStage, ActorCenterTextContainer.class) == null);
		assertEquals(5, (int) GameRun.waitForStored("the finished tutorial", 30, stored -> Boolean.TRUE.equals(stored.hasPassedTutorial)).tutorialMilestone);
	}
}
