/*
 * Drives the home camp's chests end to end. Each test starts the game, puts a chest within reach
 * and taps it as a player would. It then checks gold and gems in the live game data and, through
 * waitForStored, in what is stored. Every read, change and tap runs on the render thread through
 * GameRun.onRender, and each step waits with GameRun.waitFor before the next. The helpers chain:
 * wonChest gives a slot index that startOpening and tapSlot act on. shownPrizes waits for the
 * opened chest's popup, and revealAll taps through it until it closes.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.Enums.ChestState;
import com.raldaren.pirates.assets2.events.SpecialEventHelper;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.RecalcChestGuiEvent;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.PD;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.PeretsSynchronizer;
import com.raldaren.pirates.perets.Models.User.EventTargetCurrency;
import com.raldaren.pirates.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.pirates.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.pirates.perets.Results.UserSpecialEventResult;
import com.raldaren.pirates.strings.GameConfig;

/**
 * The chests of the home camp, as the player takes them: a won chest in its slot, opened on its
 * timer or at once for gems, the free chest, the skull (daily) chest and the event chest, each
 * revealed prize by prize and kept by the server.
 */
public class ChestsTest
{
	/**
	 * The chest popups and the ChestSlots bar are both looked up on the game screen's popup stage.
	 */
	public static Stage hud()
	{
		return PiratesGame.instance.getGameScreen().getPopupStage();
	}

	/** As after the first battles, which hide the free, skull and event chests. */
	static void pastEarlyBattles() throws Exception
	{
		// Marks the configured number of tutorial battles as finished, then posts
		// RecalcChestGuiEvent so the chest GUI recalculates for that state.
		GameRun.onRender(() -> {
			D.finishLevel(GameConfig.get().AMOUNT_OF_TUTORIAL_BATTLES);
			EventBus.post(new RecalcChestGuiEvent());
			return null;
		});
	}

	static ChestSlotData slot(int slot)
	{
		return Perets.gameData().chestSlots.get(slot);
	}

	/** A chest won in battle: the server puts it in the first empty slot. */
	static int wonChest() throws Exception
	{
		int slot = GameRun.onRender(() -> {
			// The free slot index is read before the chest is granted, while that slot is still
			// empty. syncImmediately then sends the change at once, not at a later sync.
			int empty = Perets.gameData().getAvailableChestSlotIndex();
			D.getChest();
			PeretsSynchronizer.syncImmediately();
			return empty;
		});
		// Polls until the slot reports the chest CLOSED, failing once the given time runs out.
		GameRun.waitFor("the won chest lies closed in its slot", 30, () -> slot(slot).getState() == ChestState.CLOSED);
		return slot;
	}

	static void tapSlot(int slot) throws Exception
	{
		GameRun.onRender(() -> {
			// Slots are addressed by child index of the ChestSlots actor, so the slot number must
			// match the order of its children.
			GameRun.tap(GameRun.find(hud(), ChestSlots.class).getChildren().get(slot));
			return null;
		});
	}

	/** Starts opening the chest from its popup. */
	static void startOpening(int slot) throws Exception
	{
		tapSlot(slot);
		// The open button is found by its actor name, so the tap waits until an actor with that
		// name is on the stage.
		GameRun.waitFor("the chest's popup offers to open it", 30, () -> hud().getRoot().findActor("CLICK_CHEST_OPEN") != null);
		GameRun.onRender(() -> {
			GameRun.tap(hud().getRoot().findActor("CLICK_CHEST_OPEN"));
			return null;
		});
		// A timed opening must leave the slot IN_PROGRESS with no OpenChestContainer shown.
		GameRun.waitFor("the chest opens on its timer", 30, () -> slot(slot).getState() == ChestState.IN_PROGRESS && GameRun.find(hud(), OpenChestContainer.class) == null);
	}

	/** The prizes of the chest that the shown popup reveals, once it is shown. */
	public static ChestPrizeModel shownPrizes() throws Exception
	{
		// The container must both exist and not report itself closed before its prizes are read.
		GameRun.waitFor("the opened chest's popup shows", 30, () -> GameRun.find(hud(), OpenChestContainer.class) != null && !GameRun.find(hud(), OpenChestContainer.class).isClosed());
		return GameRun.onRender(() -> GameRun.find(hud(), OpenChestContainer.class).data.getPrizes());
	}

	/** Taps the opened chest's popup prize by prize until it closes; gives how many prizes it held. */
	public static int revealAll() throws Exception
	{
		// The prize count is taken from the popup before any tap, while it is sure to exist.
		int prizes = GameRun.onRender(() -> GameRun.find(hud(), OpenChestContainer.class).chest.getPrizeCount());
		// Loops until the popup is gone or a deadline of 30 seconds times GameRun.PATIENCE passes;
		// a PATIENCE of 2 gives 60 seconds. Each pass taps once and then sleeps half a second.
		for(long end = System.currentTimeMillis() + 30000L * GameRun.PATIENCE; System.currentTimeMillis() < end && GameRun.onRender(() -> GameRun.find(hud(), OpenChestContainer.class) != null);)
		{
			GameRun.onRender(() -> {
				OpenChestContainer popup = GameRun.find(hud(), OpenChestContainer.class);
				// The popup can close between the loop's check and this task, so a missing popup
				// is skipped, not tapped.
				if(popup != null)
				{
					GameRun.tap(popup);
				}
				return null;
			});
			Thread.sleep(500);
		}
		// If the loop ended on its deadline with the popup still open, this wait fails the test.
		GameRun.waitFor("the popup closes after the prizes", 10, () -> GameRun.find(hud(), OpenChestContainer.class) == null);
		return prizes;
	}

	static int prizeCount(ChestPrizeModel prizes)
	{
		// Gold and gems count as one prize each when above zero, plus one per collectible. For
		// example, 120 gold, 0 gems and 2 collectibles make 3. This must agree with the popup's
		// own count that revealAll returns.
		return (prizes.gold > 0 ? 1 : 0) + (prizes.gems > 0 ? 1 : 0) + prizes.collectibles.size();
	}

	@Test
	public void aWonChestStartsOpeningAndIsOpenedAtOnceForGems() throws Exception
	{
		GameRun.startInHomeCamp();
		int slot = wonChest();
		startOpening(slot);
		// The opening must be stored, not only shown, before it is finished for gems.
		GameRun.waitForStored("the chest opening", 30, stored -> stored.chestSlots.get(slot).getState() == ChestState.IN_PROGRESS);

		tapSlot(slot);
		GameRun.waitFor("the popup offers to open it now for gems", 30, () -> GameRun.find(hud(), PriceItemFinishNowContainer.class) != null);
		// All five values are read in the same render task as the tap, so they are from just
		// before the purchase. Indices 0 to 4 are: gems, gold, the chest's gold, the finish-now
		// price and the chest's gems.
		long[] before = GameRun.onRender(() -> {
			long[] values = { Perets.gameData().resources.gems, Perets.gameData().resources.gold, slot(slot).getPrizes().gold, slot(slot).getFinishNowGemsPrice(), slot(slot).getPrizes().gems };
			GameRun.tap(GameRun.find(hud(), PriceItemFinishNowContainer.class));
			return values;
		});
		GameRun.waitFor("the chest is taken from its slot", 30, () -> slot(slot).getState() == ChestState.EMPTY);
		long[] after = GameRun.onRender(() -> new long[] { Perets.gameData().resources.gems, Perets.gameData().resources.gold });
		// Expects the gems after to equal the gems before, less the price, plus the chest's own
		// gems, give or take one. For example, 100 gems, a price of 12 and 5 prize gems give 93,
		// and 92 or 94 still pass.
		assertTrue("the gems pay for the rest of the opening time", Math.abs(before[0] - before[3] + before[4] - after[0]) <= 1);
		// The chest's gold is already counted once the slot is empty, before any prize is
		// revealed.
		assertEquals("the chest's gold is the player's", before[1] + before[2], after[1]);

		ChestPrizeModel prizes = shownPrizes();
		assertEquals((long) before[2], (long) prizes.gold);
		assertEquals("each prize is revealed", prizeCount(prizes), revealAll());
		// The stored copy must end with the slot empty and with exactly the gems and gold read
		// after taking the chest.
		GameRun.waitForStored("the empty slot and the resources", 30, stored -> stored.chestSlots.get(slot).getState() == ChestState.EMPTY
				&& stored.resources.gems == after[0] && stored.resources.gold == after[1]);
	}

	@Test
	public void aChestOpenedOnItsTimerIsTakenFromItsSlot() throws Exception
	{
		GameRun.startInHomeCamp();
		int slot = wonChest();
		startOpening(slot);
		// Moves the opening's start back by the whole opening time, so the timer has already run
		// out when it is next checked.
		GameRun.onRender(() -> slot(slot).openStartTime -= slot(slot).getOpenTime());
		GameRun.waitFor("the opening time has passed", 30, () -> slot(slot).getState() == ChestState.OPENED);

		long[] before = GameRun.onRender(() -> new long[] { Perets.gameData().resources.gold, slot(slot).getPrizes().gold });
		tapSlot(slot);
		GameRun.waitFor("the chest is taken from its slot", 30, () -> slot(slot).getState() == ChestState.EMPTY);
		// The gold is in the player's resources as soon as the slot empties, before the popup is
		// tapped through.
		assertEquals(before[0] + before[1], (long) GameRun.onRender(() -> Perets.gameData().resources.gold));
		revealAll();
		GameRun.waitForStored("the empty slot", 30, stored -> stored.chestSlots.get(slot).getState() == ChestState.EMPTY && stored.resources.gold == before[0] + before[1]);
	}

	@Test
	public void finishingNowWithoutTheGemsLeavesTheChestOpening() throws Exception
	{
		GameRun.startInHomeCamp();
		int slot = wonChest();
		startOpening(slot);
		// The real gem count is kept so it can be put back at the end.
		long gems = GameRun.onRender(() -> Perets.gameData().resources.gems);
		// With zero gems, the finish-now price cannot be paid.
		GameRun.onRender(() -> Perets.gameData().resources.gems = 0L);
		tapSlot(slot);
		GameRun.waitFor("the popup offers to open it now for gems", 30, () -> GameRun.find(hud(), PriceItemFinishNowContainer.class) != null);
		GameRun.onRender(() -> {
			GameRun.tap(GameRun.find(hud(), PriceItemFinishNowContainer.class));
			return null;
		});
		// The popup goes away without opening the chest: the slot stays IN_PROGRESS and the gems
		// stay at zero.
		GameRun.waitFor("the popup closes", 30, () -> GameRun.find(hud(), OpenChestContainer.class) == null);
		assertEquals(ChestState.IN_PROGRESS, GameRun.onRender(() -> slot(slot).getState()));
		assertEquals(0L, (long) GameRun.onRender(() -> Perets.gameData().resources.gems));
		GameRun.onRender(() -> Perets.gameData().resources.gems = gems);
	}

	@Test
	public void theFreeChestGivesItsPrizesAndWaitsForTheNext() throws Exception
	{
		GameRun.startInHomeCamp();
		pastEarlyBattles();
		// The free chest must both show and report itself available before it is tapped.
		GameRun.waitFor("the free chest shows", 30, () -> GameRun.find(hud(), FreeChestContainer.class) != null && GameRun.find(hud(), FreeChestContainer.class).isFreeChestAvailable());
		long[] before = GameRun.onRender(() -> {
			GameRun.tap(GameRun.find(hud(), FreeChestContainer.class));
			// Gold and the next free chest's time are read in the tap's own task, so both hold the
			// values from before collecting.
			return new long[] { Perets.gameData().resources.gold, Perets.gameData().profile.nextFreeChestToCollect };
		});
		ChestPrizeModel prizes = shownPrizes();
		long[] after = GameRun.onRender(() -> new long[] { Perets.gameData().resources.gold, Perets.gameData().profile.nextFreeChestToCollect });
		assertEquals(before[0] + prizes.gold, after[0]);
		// Collecting must move nextFreeChestToCollect forward.
		assertTrue("the next free chest is further off", after[1] > before[1]);
		revealAll();
		GameRun.waitForStored("the next free chest", 30, stored -> stored.profile.nextFreeChestToCollect == after[1] && stored.resources.gold == after[0]);
	}

	@Test
	public void theSkullChestOpensOnceTheDailyWinsAreReached() throws Exception
	{
		GameRun.startInHomeCamp();
		pastEarlyBattles();
		GameRun.onRender(() -> {
			// Counts the configured maximum of daily wins at once, then posts
			// DailyQuestUpdateEvent so the skull chest's container can update.
			PD.dailyQuestBattleWin(GameConfig.get().DAILY_QUEST_MAX_WINS);
			EventBus.post(new DailyQuestUpdateEvent());
			return null;
		});
		GameRun.waitFor("the skull chest can be taken", 30, () -> GameRun.find(hud(), SkullChestContainer.class) != null && GameRun.find(hud(), SkullChestContainer.class).isSkullChestAvailable());
		long gold = GameRun.onRender(() -> {
			GameRun.tap(GameRun.find(hud(), SkullChestContainer.class));
			return Perets.gameData().resources.gold;
		});
		ChestPrizeModel prizes = shownPrizes();
		assertEquals(gold + prizes.gold, (long) GameRun.onRender(() -> Perets.gameData().resources.gold));
		// Collecting sets dailyQuestWins back to zero and leaves the skull chest unavailable.
		assertEquals("the wins count anew", 0, (int) GameRun.onRender(() -> Perets.gameData().profile.dailyQuestWins));
		assertFalse(GameRun.onRender(() -> GameRun.find(hud(), SkullChestContainer.class).isSkullChestAvailable()));
		revealAll();
		// The reward time is read after revealing, so the stored check compares against the value
		// the game now holds.
		long next = GameRun.onRender(() -> Perets.gameData().profile.nextDailyQuestRewardToCollect);
		GameRun.waitForStored("the daily wins counted anew", 30, stored -> stored.profile.dailyQuestWins == 0 && stored.profile.nextDailyQuestRewardToCollect == next);
	}

	@Test
	public void theEventChestIsCollectedOnceItsTargetIsReached() throws Exception
	{
		GameRun.startInHomeCamp();
		pastEarlyBattles();
		GameRun.onRender(() -> {
			// The event as the start loads it, its target reached in battles
			UserSpecialEventResult event = new UserSpecialEventResult();
			event.serialNumber = 1;
			event.eventName = "Skull Hunt";
			// The event ends an hour after the game's current time, so it is still running when
			// the chest is collected.
			event.endDate = Perets.now() + 3600000L;
			event.targetCurrency = EventTargetCurrency.skulls;
			event.targetAmount = 20;
			// Reached equals the target, 20 of 20, which is the case this test covers.
			event.targetAmountReached = 20;
			event.prizeChestIndex = 4;
			SpecialEventHelper.updateCurrentEvent(event);
			// The event container is added to the hud after the event is updated, so the find
			// below can see it.
			PiratesGame.instance.getGameScreen().getHud().hudHelper.addSpecialEventContainer();
			return null;
		});
		SpecialEventContainer container = GameRun.onRender(() -> GameRun.find(hud(), SpecialEventContainer.class));
		assertNotNull("the event chest shows", container);
		long gold = GameRun.onRender(() -> {
			GameRun.tap(container);
			return Perets.gameData().resources.gold;
		});
		ChestPrizeModel prizes = shownPrizes();
		assertEquals(gold + prizes.gold, (long) GameRun.onRender(() -> Perets.gameData().resources.gold));
		// Collecting the event chest leaves SpecialEventHelper reporting no active event.
		assertFalse("the event is over", GameRun.onRender(() -> SpecialEventHelper.isEventActive()));
		revealAll();
	}
}
