package com.raldaren.pirates.NewGUI.NewPopups;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.BaseCardInfoPopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.DecksTabElement;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Models.User.Profile.CollectibleIndexAmount;

/**
 * From the home camp: the Cards button opens the attack decks, a tap on a card shows its
 * buttons, minus and plus change the deck, and the info button opens the card's popup, whose
 * upgrade button raises the card for gold; the stand-in server keeps each change.
 */
public class NewAttackDecksPopupTest
{
	private static final int FEMALE = 2;

	@BeforeClass
	public static void openHomeCamp() throws Exception
	{
		GameRun.startInHomeCamp();
	}

	private static Stage hud()
	{
		return PiratesGame.instance.getGameScreen().getPopupStage();
	}

	private static ArrayList<DecksTabElement> tabs(Actor actor, ArrayList<DecksTabElement> found)
	{
		if(actor instanceof DecksTabElement)
		{
			found.add((DecksTabElement) actor);
		}
		else if(actor instanceof Group)
		{
			for(Actor child : ((Group) actor).getChildren())
			{
				tabs(child, found);
			}
		}
		return found;
	}

	private static int amountInSecondDeck()
	{
		return Perets.gameData().attackDecks.get(1).cards.get(Perets.gameData().attackDecks.get(1).getCardIndexBySerial(FEMALE)).amount;
	}

	private static boolean shows(Actor actor, String text)
	{
		if(actor instanceof Label && actor.isVisible())
		{
			return ((Label) actor).getText().toString().equals(text);
		}
		if(actor instanceof Group)
		{
			for(Actor child : ((Group) actor).getChildren())
			{
				if(shows(child, text))
				{
					return true;
				}
			}
		}
		return false;
	}

	private static void tap(final String name, final Group in) throws Exception
	{
		GameRun.waitFor(name + " shows", 60, () -> in.findActor(name) != null && in.findActor(name).isVisible());
		GameRun.onRender(() -> {
			GameRun.tap(in.findActor(name));
			return null;
		});
	}

	@Test
	public void theDecksPopupChangesTheSecondDeckUpToItsCapacityAndUpgradesACardAndTheServerKeepsBoth() throws Exception
	{
		tap("DECKS_BUTTON", hud().getRoot());
		GameRun.waitFor("the attack decks open", 60, () -> GameRun.find(hud(), NewAttackDecksPopup.class) != null);
		final Group popup = GameRun.onRender(() -> GameRun.find(hud(), NewAttackDecksPopup.class));

		// The second tab selects the second deck
		GameRun.onRender(() -> {
			GameRun.tap(tabs(popup, new ArrayList<DecksTabElement>()).get(1));
			return null;
		});
		GameRun.waitFor("the second deck is selected", 60, () -> Perets.gameData().selectedAttackDeck == 1);

		// A tap on the card shows its buttons; minus takes one copy out of the deck
		tap("SELECT_OFF_DECK_" + FEMALE, popup);
		final Group card = GameRun.onRender(() -> (Group) popup.findActor("SELECT_OFF_DECK_" + FEMALE));
		tap("REMOVE_FROM_OFF_DECK_AVAILABLE", card);
		GameRun.waitFor("one copy leaves the deck", 60, () -> amountInSecondDeck() == 1);
		GameRun.waitForStored("the second deck with one copy", 90, me -> me.selectedAttackDeck == 1 && me.attackDecks.get(1).cards.get(me.attackDecks.get(1).getCardIndexBySerial(FEMALE)).amount == 1);

		// Plus puts copies back until the deck is full; one more is refused with the message
		tap("ADD_TO_OFF_DECK_AVAILABLE", card);
		GameRun.waitFor("a copy goes back", 60, () -> amountInSecondDeck() == 2);
		tap("ADD_TO_OFF_DECK_AVAILABLE", card);
		GameRun.waitFor("the deck fills up", 60, () -> amountInSecondDeck() == 3);
		assertEquals(Perets.gameData().getOffenceCapacity().intValue(), (int) GameRun.onRender(() -> Perets.gameData().getSelectedOffenseDeck().getCapacity()));
		tap("ADD_TO_OFF_DECK_AVAILABLE", card);
		GameRun.waitFor("the full deck's message shows", 60, () -> shows(hud().getRoot(), LocalizationHolder.getCurrentLocalization().ATT_CAP_LOW_ERROR));
		assertEquals(3, (int) GameRun.onRender(() -> amountInSecondDeck()));
		GameRun.waitForStored("the full second deck", 90, me -> me.attackDecks.get(1).cards.get(me.attackDecks.get(1).getCardIndexBySerial(FEMALE)).amount == 3);

		// A second copy found (as a chest's prize gives it) makes the card upgradable
		GameRun.onRender(() -> {
			HashMap<Integer, CollectibleIndexAmount> prize = new HashMap<Integer, CollectibleIndexAmount>();
			prize.put(FEMALE, new CollectibleIndexAmount(FEMALE, 1));
			D.addCards(prize, false);
			return null;
		});
		final long gold = GameRun.onRender(() -> Perets.gameData().resources.gold);
		tap("INFO_ON_DECK_BTN_AVAILABLE", card);
		GameRun.waitFor("the card's info opens", 60, () -> GameRun.find(hud(), BaseCardInfoPopup.class) != null);
		tap("CARD_UPGRADE_BTN", GameRun.onRender(() -> GameRun.find(hud(), BaseCardInfoPopup.class)));
		GameRun.waitFor("the card reaches level 2", 60, () -> Perets.gameData().foundCollectiblesList.get(FEMALE).level == 2);
		// the rebuilt popup dims its upgrade button, now out of reach, and not the game's black
		assertEquals(1f, Color.BLACK.a, 0f);
		assertEquals(gold - Perets.cardProgressionData.getDataForCard(FEMALE, 1).goldCostToUpgrade, (long) GameRun.onRender(() -> Perets.gameData().resources.gold));
		GameRun.waitForStored("the upgraded card", 90, me -> me.foundCollectiblesList.get(FEMALE).level == 2);
	}
}
