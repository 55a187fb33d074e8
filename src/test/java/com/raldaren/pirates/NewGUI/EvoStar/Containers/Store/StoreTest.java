/*
 * Exercises the store from the home camp: gold bought with gems, gem packs and the special offer
 * left unpaid by billing, and gems handed in by a direct handleResult call then spent on a chest.
 * openStore makes sure the store popup shows, item finds an entry by id among every actor of a
 * type under it, and tapInStore scrolls the pane to that entry before tapping it. Each test reads
 * gems and gold through GameRun.onRender before and after the tap, and the purchase tests then
 * wait with waitForStored for the stored copy to match.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BuyChestActor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BuyChestApproval;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ChestsTest;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ShopButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Models.User.Resources;
import com.raldaren.pirates.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.pirates.perets.Results.PurchaseResult;
import com.raldaren.pirates.perets.Results.PurchaseResults;
import com.raldaren.pirates.strings.GameConfig;

/**
 * The store as the player uses it: gold bought with gems, gem packs through billing (the
 * desktop's answers unpaid; only a test's own call hands in what a paid purchase gives), chests
 * bought with gems, and the special offer.
 */
public class StoreTest
{
	/**
	 * Callers assume the game screen exists, as it does once openStore has run.
	 */
	static Stage hud()
	{
		return PiratesGame.instance.getGameScreen().getPopupStage();
	}

	static long gems() throws Exception
	{
		return GameRun.onRender(() -> Perets.gameData().resources.gems);
	}

	static long gold() throws Exception
	{
		return GameRun.onRender(() -> Perets.gameData().resources.gold);
	}

	/** Opens the store with the home camp's shop button. */
	static void openStore() throws Exception
	{
		GameRun.startInHomeCamp();
		// When an earlier test left the store open, the shop button is not tapped again.
		if(GameRun.onRender(() -> GameRun.find(hud(), ScrollStorePopup.class)) == null)
		{
			GameRun.onRender(() -> {
				GameRun.tap(GameRun.find(hud(), ShopButton.class));
				return null;
			});
			GameRun.waitFor("the store opens", 30, () -> GameRun.find(hud(), ScrollStorePopup.class) != null);
		}
	}

	/**
	 * Collects every actor of the type, visible or not, parent before children; the same list is
	 * filled and returned so calls can be chained.
	 */
	static <T extends Actor> List<T> all(Actor actor, Class<T> type, List<T> found)
	{
		if(type.isInstance(actor))
		{
			found.add(type.cast(actor));
		}
		if(actor instanceof Group)
		{
			for(Actor child : ((Group) actor).getChildren())
			{
				all(child, type, found);
			}
		}
		return found;
	}

	/** The store's entry for the item. */
	static <T extends StoreItemBase<String>> T item(Class<T> type, String id) throws Exception
	{
		// Yields null when no entry has that id.
		return GameRun.onRender(() -> {
			for(T item : all(GameRun.find(hud(), ScrollStorePopup.class), type, new ArrayList<T>()))
			{
				if(item.id.equals(id))
				{
					return item;
				}
			}
			return null;
		});
	}

	/** Scrolls the store to the actor, as a finger would, and taps it. */
	static void tapInStore(Actor actor) throws Exception
	{
		GameRun.onRender(() -> {
			ScrollPane pane = GameRun.find(GameRun.find(hud(), ScrollStorePopup.class), ScrollPane.class);
			// The entry's origin in the scroll content's coordinates, which scrollTo expects.
			Vector2 at = actor.localToAscendantCoordinates(pane.getActor(), new Vector2());
			// The two true flags centre the entry on both axes.
			pane.scrollTo(at.x, at.y, actor.getWidth(), actor.getHeight(), true, true);
			// Snaps the visual scroll to the target so the tap does not hit a pane still moving.
			pane.updateVisualScroll();
			return null;
		});
		// The tap runs in its own onRender call, after the scroll has been applied.
		GameRun.onRender(() -> {
			GameRun.tap(actor);
			return null;
		});
	}

	@Test
	public void goldIsBoughtWithGems() throws Exception
	{
		openStore();
		StoreItemContainer pack = item(StoreItemContainer.class, "gold_1");
		long gems = gems();
		long gold = gold();
		long price = Perets.StaticProductsData.items.get("gold_1").priceAmbrosia;
		tapInStore(pack);
		// With gold 5000, gems 200 and a price of 20, the wait ends only when gold is 6000 and
		// gems 180 together.
		GameRun.waitFor("the gold is bought", 30, () -> Perets.gameData().resources.gold == gold + 1000 && Perets.gameData().resources.gems == gems - price);
		GameRun.waitForStored("the resources after the purchase", 30, stored -> stored.resources.gold == gold + 1000 && stored.resources.gems == gems - price);
	}

	@Test
	public void aGemPackThatBillingLeavesUnpaidGivesNothing() throws Exception
	{
		openStore();
		StoreItemContainer pack = item(StoreItemContainer.class, "elixir_1");
		long gems = gems();
		// The count under the "anything" key is kept to show the unpaid attempt adds no purchase.
		int purchases = GameRun.onRender(() -> Perets.gameData().profile.history.purchaseHistory.get("anything"));
		// Waiting for no message first makes sure the message seen after the tap comes from this
		// tap.
		GameRun.waitFor("no message shows", 30, () -> !TempTextMessageHelper.isMessageShown());
		tapInStore(pack);
		GameRun.waitFor("the purchase error shows", 30, () -> TempTextMessageHelper.isMessageShown());
		assertEquals(gems, gems());
		assertEquals(purchases, (int) GameRun.onRender(() -> Perets.gameData().profile.history.purchaseHistory.get("anything")));
	}

	@Test
	public void gemsPaidThroughBillingBuyAChestWhichOpensAtOnce() throws Exception
	{
		openStore();
		// With 100 gems, paid is 600.
		long paid = gems() + 500;
		GameRun.onRender(() -> {
			// What the server answers for a paid Sack of Gems: the player's new gems
			PurchaseResult result = new PurchaseResult();
			result.newResources = new Resources();
			result.newResources.gems = paid;
			PurchaseResults results = new PurchaseResults();
			results.result = new ArrayList<PurchaseResult>();
			results.result.add(result);
			// This call stands in for billing's answer; the assertion below shows it sets the gems
			// to paid.
			StoreHelper.handleResult("elixir_2", results);
			return null;
		});
		assertEquals(paid, gems());

		BuyChestActor chest = GameRun.onRender(() -> GameRun.find(GameRun.find(hud(), ScrollStorePopup.class), BuyChestActor.class));
		tapInStore(chest);
		GameRun.waitFor("the chest's approval shows", 30, () -> GameRun.find(hud(), BuyChestApproval.class) != null);
		// The first chest of the store, at the player's arena's price
		long price = GameRun.onRender(() -> Perets.StaticChestsListData.result.data.get(GameConfig.getInstance().CHEST_1_FOR_STORE).arenas.get(Perets.gameData().resources.arena).price);
		long gold = gold();
		GameRun.onRender(() -> {
			GameRun.tap(GameRun.find(GameRun.find(hud(), BuyChestApproval.class), SpartaniaButton.class));
			return null;
		});
		ChestPrizeModel prizes = ChestsTest.shownPrizes();
		// With paid 600, a price of 60 and 5 gems among the prizes, 545 gems are left.
		long left = paid - price + prizes.gems;
		assertEquals(left, gems());
		assertEquals(gold + prizes.gold, gold());
		// The stored gems are awaited only after every prize is revealed.
		ChestsTest.revealAll();
		GameRun.waitForStored("the gems left", 30, stored -> stored.resources.gems == left);
	}

	@Test
	public void theSpecialOfferIsInTheStoreAndBillingLeavesItUnpaid() throws Exception
	{
		openStore();
		assertTrue("the loading checked the player's offers", GameRun.onRender(() -> Perets.staticSpecialOffers != null && Perets.staticSpecialOffers.hasOffer()));
		OfferItemInStore offer = item(OfferItemInStore.class, "pack_1");
		assertNotNull("the store shows the offer", offer);
		long gems = gems();
		long gold = gold();
		// Ensures the error message that follows comes from tapping the offer.
		GameRun.waitFor("no message shows", 30, () -> !TempTextMessageHelper.isMessageShown());
		tapInStore(offer);
		GameRun.waitFor("the purchase error shows", 30, () -> TempTextMessageHelper.isMessageShown());
		// An unpaid offer must leave both gems and gold as they were.
		assertEquals(gems, gems());
		assertEquals(gold, gold());
	}
}
