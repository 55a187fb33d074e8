package com.raldaren.pirates.battle;


import org.junit.Test;

import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.FightingHudHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.ChatButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.EmoteButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.EmotionsContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.EndingFight.EndingFightOverlay;
import com.raldaren.pirates.NewGUI.EvoStar.TrainWarriorsScreen.UseTentWarriorsButtonListContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.EmotesBubble;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.unit.view.WarriorActor;

/**
 * An attack from the home camp after the tutorial's battles: match making gives a bot, a card is
 * dragged onto the player's half, an emotion is sent, the bot plays, the battle runs to its end, and
 * the result and its trophies are shown and kept by the server, and its home button leads back to
 * the camp, whose bars take in what the battle won.
 */
public class PvpBattleTest
{
	@Test
	public void anAttackIsMatchedWithABotPlayedToItsEndAndItsResultKeptByTheServer() throws Exception
	{
		GameRun.startInHomeCamp();
		GameRun.playTutorialBattles();
		Evostar before = GameRun.storedData();

		GameRun.onRender(() -> {
			GameRun.tap(PiratesGame.instance.getGameScreen().getPopupStage().getRoot().findActor("SWITCH_SCREENS_BUTTON"));
			return null;
		});
		GameRun.waitFor("the battle against the bot runs", 120, () -> battle() != null && battle().battleStarted && battle().botAi != null);

		// a crew card dragged from the deck onto the player's half of the field as a finger does
		GameRun.waitFor("the powder for a crew, the match's overlay gone", 30, () -> battle().elixir >= 5 && battle().groundLayer.getStage() == null);
		float powder = GameRun.onRender(() -> battle().elixir);
		GameRun.drag(GameRun.onRender(() -> GameRun.find(battle().getPopupStage().getRoot(), UseTentWarriorsButtonListContainer.class, card -> !card.getWarriorType().isSpecial())),
				GameRun.onRender(() -> battle().getStage().getRoot().findActor("TILE_TO_POINT_TO_BATTLE")));
		GameRun.waitFor("the crew lands on the player's side", 10, () -> battle().elixir < powder && ownCrew());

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
		Evostar stored = GameRun.waitForStored("the battle's result", 60, kept -> kept.numOfAttacks == before.numOfAttacks + 1 && kept.resources.newTrophies == trophies
				&& kept.profile.dailyQuestWins == skulls);

		// the result's home button leads back to the camp
		GameRun.waitFor("the result offers the home button", 60, () -> battle().getPopupStage().getRoot().findActor("HOME_BTN") != null
				&& battle().getPopupStage().getRoot().findActor("HOME_BTN").getColor().a == 1);
		GameRun.onRender(() -> {
			GameRun.tap(battle().getPopupStage().getRoot().findActor("HOME_BTN"));
			return null;
		});
		GameRun.waitFor("the home camp shows", 90, () -> PiratesGame.instance.getScreen() instanceof BattleScreen2 && !(PiratesGame.instance.getScreen() instanceof PvpBattleScreen)
				&& PiratesGame.instance.getGameScreen().getLevelInfo().isMyCamp);

		// what the battle won flies into the camp's bars, which then show the trophies and skulls the server keeps
		GameRun.waitFor("the camp's bars show what the server keeps", 30, () -> {
			FightingHudHelper camp = PiratesGame.instance.getGameScreen().getGameStage().hudHelper;
			return camp.getBarsHolder().getTrophiesBar().getBar().getText().getText().toString().equals(String.valueOf(stored.resources.newTrophies))
					&& camp.getSkullChestContainer().getBar().getText().getText().toString().startsWith(stored.profile.dailyQuestWins + "/");
		});
	}


	private static boolean ownCrew()
	{
		for(BattleUnit unit : battle().units)
		{
			if(unit instanceof WarriorActor && unit.isFriendly())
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
