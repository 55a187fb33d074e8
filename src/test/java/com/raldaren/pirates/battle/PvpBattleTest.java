package com.raldaren.pirates.battle;


import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.FightingHudHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.ChatButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.EmoteButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.EmotionsContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.EndingFight.EndingFightOverlay;
import com.raldaren.pirates.NewGUI.EvoStar.TrainWarriorsScreen.UseTentWarriorsButtonListContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.EmotesBubble;
import com.raldaren.pirates.battle.buildings.spells.AbstractBuilding;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.unit.view.WarriorActor;

/**
 * An attack from the home camp after the tutorial's battles: match making gives a bot, a card is
 * dragged onto the player's half, before and after an enemy outpost falls, an emotion is sent, the bot plays, the battle runs to its end, and
 * the result and its trophies are shown and kept by the server, and its home button leads back to
 * the camp, whose bars take in what the battle won; a won attack gives the gold of the player's
 * arena, a lost one none.
 */
public class PvpBattleTest
{
	@Test
	public void anAttackIsMatchedWithABotPlayedToItsEndAndItsResultKeptByTheServer() throws Exception
	{
		GameRun.startInHomeCamp();
		GameRun.playTutorialBattles();
		Evostar before = GameRun.storedData();
		long goldBefore = GameRun.onRender(() -> Perets.gameData().resources.gold);
		int winsBefore = GameRun.onRender(() -> Perets.gameData().profile.totalWins);

		GameRun.onRender(() -> {
			GameRun.tap(PiratesGame.instance.getGameScreen().getPopupStage().getRoot().findActor("SWITCH_SCREENS_BUTTON"));
			return null;
		});
		GameRun.waitFor("the battle against the bot runs", 120, () -> battle() != null && battle().battleStarted && battle().botAi != null);

		// a crew card dragged from the deck onto the player's half of the field as a finger does lands
		// where its see-through crew stood when the finger let go
		GameRun.waitFor("the powder for a crew, the match's overlay gone", 30, () -> battle().elixir >= 5 && battle().groundLayer.getStage() == null);
		float powder = GameRun.onRender(() -> battle().elixir);
		Vector2 ghost = dragCrewCard();
		GameRun.waitFor("the crew lands where its see-through crew stood", 10, () -> battle().elixir < powder && ownCrewAt(ghost));

		// and so does one dragged after the enemy's upper outpost (setupTowers' fourth) has fallen,
		// whose fall opens a part of the enemy half with a listener of its own
		GameRun.onRender(() -> {
			battle().towers.get(3).setHp(0d);
			return null;
		});
		GameRun.waitFor("the powder for another crew", 30, () -> battle().elixir >= 5 && !battle().towers.get(3).isAlive());
		float left = GameRun.onRender(() -> battle().elixir);
		Vector2 afterFall = dragCrewCard();
		GameRun.waitFor("the crew lands where its see-through crew stood after the fall", 10, () -> battle().elixir < left && ownCrewAt(afterFall));

		// an emotion picked in the chat panel shows in a bubble
		GameRun.onRender(() -> {
			GameRun.tap(GameRun.find(battle().getUiController(), ChatButton.class));
			return null;
		});
		GameRun.waitFor("the emotions slide in", 10, () -> GameRun.find(battle().getUiController(), EmotionsContainer.class).getX() >= 0);
		GameRun.onRender(() -> {
			GameRun.tap(GameRun.find(battle().getUiController(), EmoteButton.class));
			return null;
		});
		GameRun.waitFor("the emotion shows", 10, () -> GameRun.find(battle().getUiController(), EmotesBubble.class) != null);

		// the bot plays its cards, the clock runs out (a tie gets its overtime), the result shows
		GameRun.waitFor("the end of the battle shows its result", 240, () -> battle() != null && GameRun.find(battle().getPopupStage(), EndingFightOverlay.class) != null);
		// the server keeps the trophies won or lost and the skulls won
		long trophies = GameRun.onRender(() -> Perets.gameData().resources.newTrophies);
		int skulls = GameRun.onRender(() -> Perets.gameData().profile.dailyQuestWins);
		// the gold of the player's arena when won, none when lost or drawn
		long gold = GameRun.onRender(() -> Perets.gameData().resources.gold);
		boolean won = GameRun.onRender(() -> Perets.gameData().profile.totalWins > winsBefore);
		assertEquals(goldBefore + (won ? arenaGold() : 0), gold);
		Evostar stored = GameRun.waitForStored("the battle's result", 60, kept -> kept.numOfAttacks == before.numOfAttacks + 1 && kept.resources.newTrophies == trophies
				&& kept.profile.dailyQuestWins == skulls && kept.resources.gold == gold);

		// the result's home button leads back to the camp
		GameRun.waitFor("the result offers the home button", 60, () -> battle().getPopupStage().getRoot().findActor("HOME_BTN") != null
				&& battle().getPopupStage().getRoot().findActor("HOME_BTN").getColor().a == 1);
		GameRun.onRender(() -> {
			GameRun.tap(battle().getPopupStage().getRoot().findActor("HOME_BTN"));
			return null;
		});
		GameRun.waitFor("the home camp shows", 90, () -> PiratesGame.instance.getScreen() instanceof BattleScreen2 && !(PiratesGame.instance.getScreen() instanceof PvpBattleScreen)
				&& PiratesGame.instance.getGameScreen().getLevelInfo().isMyCamp);

		// what the battle won flies into the camp's bars, which then show the trophies, skulls and gold the server keeps
		GameRun.waitFor("the camp's bars show what the server keeps", 30, () -> {
			FightingHudHelper camp = PiratesGame.instance.getGameScreen().getGameStage().hudHelper;
			return camp.getBarsHolder().getTrophiesBar().getBar().getText().getText().toString().equals(String.valueOf(stored.resources.newTrophies))
					&& camp.getSkullChestContainer().getBar().getText().getText().toString().startsWith(stored.profile.dailyQuestWins + "/")
					&& camp.getBarsHolder().getGoldBar().getBar().getText().getText().toString().equals(String.format("%,d", stored.resources.gold));
		});
	}

	@Test
	public void aWonAttackGivesTheGoldOfThePlayersArena() throws Exception
	{
		GameRun.startInHomeCamp();
		GameRun.playTutorialBattles();
		long goldBefore = GameRun.onRender(() -> Perets.gameData().resources.gold);

		GameRun.onRender(() -> {
			GameRun.tap(PiratesGame.instance.getGameScreen().getPopupStage().getRoot().findActor("SWITCH_SCREENS_BUTTON"));
			return null;
		});
		GameRun.waitFor("the battle against the bot runs", 120, () -> battle() != null && battle().battleStarted && battle().groundLayer.getStage() == null);
		// the enemy's outposts and fortress fall, which wins the fight
		GameRun.onRender(() -> {
			for(AbstractBuilding building : battle().towers)
			{
				if(!building.isFriendly())
				{
					building.setHp(0d);
				}
			}
			(battle().leftFortress.isFriendly() ? battle().rightFortress : battle().leftFortress).setHp(0d);
			return null;
		});

		// the report shows the gold won, the arena's, which the player has and the server keeps
		long won = arenaGold();
		GameRun.waitFor("the report shows the gold won", 60, () -> battle() != null && GameRun.find(battle().getPopupStage(), EndingFightOverlay.class) != null
				&& GameRun.find(GameRun.find(battle().getPopupStage(), EndingFightOverlay.class), Label.class, label -> label.getText().toString().equals(String.valueOf(won))) != null);
		long gold = GameRun.onRender(() -> Perets.gameData().resources.gold);
		assertEquals(goldBefore + won, gold);
		GameRun.waitForStored("the gold won", 60, kept -> kept.resources.gold == gold);

		// the camp's gold bar takes it in
		GameRun.waitFor("the result offers the home button", 60, () -> battle().getPopupStage().getRoot().findActor("HOME_BTN") != null
				&& battle().getPopupStage().getRoot().findActor("HOME_BTN").getColor().a == 1);
		GameRun.onRender(() -> {
			GameRun.tap(battle().getPopupStage().getRoot().findActor("HOME_BTN"));
			return null;
		});
		GameRun.waitFor("the camp's gold bar shows the gold won", 90, () -> PiratesGame.instance.getScreen() instanceof BattleScreen2
				&& PiratesGame.instance.getGameScreen().getLevelInfo().isMyCamp && PiratesGame.instance.getGameScreen().getGameStage().hudHelper != null
				&& PiratesGame.instance.getGameScreen().getGameStage().hudHelper.getBarsHolder().getGoldBar().getBar().getText().getText().toString().equals(String.format("%,d", gold)));
	}

	/** The gold a won battle gives in the player's arena. */
	private static long arenaGold() throws Exception
	{
		return GameRun.onRender(() -> (long) Perets.arenaData.getArena(Perets.gameData().resources.arena).goldFromBattle);
	}

	/**
	 * Drags a crew card from the deck onto the guide's point of the field as a finger does, and
	 * gives where its see-through crew stood when the finger let go.
	 */
	private static Vector2 dragCrewCard() throws Exception
	{
		return GameRun.drag(GameRun.onRender(() -> GameRun.find(battle().getPopupStage().getRoot(), UseTentWarriorsButtonListContainer.class, card -> !card.getWarriorType().isSpecial())),
				GameRun.onRender(() -> battle().getStage().getRoot().findActor("TILE_TO_POINT_TO_BATTLE")), () -> {
					Actor crew = GameRun.find(battle().getStage().getRoot(), com.raldaren.pirates.warriors.WarriorActor.class, preview -> !preview.enabled);
					return new Vector2(crew.getX(Align.center), crew.getY());
				});
	}

	/** A crew of the player's near the point: within the few steps it walks until it is seen. */
	private static boolean ownCrewAt(Vector2 point)
	{
		for(BattleUnit unit : battle().units)
		{
			if(unit instanceof WarriorActor && unit.isFriendly() && point.dst(unit.getActor().getX(Align.center), unit.getActor().getY()) < 100)
			{
				return true;
			}
		}
		return false;
	}

	private static PvpBattleScreen battle()
	{
		return PiratesGame.instance.getScreen() instanceof PvpBattleScreen && !(PiratesGame.instance.getScreen() instanceof ReplayBattle)
				? (PvpBattleScreen) PiratesGame.instance.getScreen() : null;
	}
}
