/*
 * Static entry points that change the logged-in player's data. Most methods change the live data
 * returned by realData() and queue a matching action in syncActionObject. Some only queue an
 * action, and some only change local data. Methods whose result comes from the server queue their
 * action and then call PeretsSynchronizer.syncImmediately. getSyncActionsAndReset hands over the
 * queued batch as JSON and swaps in a new syncActionObject and deltaData, so anything queued after
 * that call goes into the next batch. Many methods also post EventBus events so the screens can
 * redraw.
 */
package com.raldaren.pirates.perets;

import com.badlogic.gdx.math.Vector2;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.Enums.ChestState;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.common.bus.events.XpUpEvent;
import com.raldaren.pirates.holders.ChestSlotHolder;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.holders.SpecialEventFinishedEvent;
import com.raldaren.pirates.holders.PlayerLevelUpEvent;
import com.raldaren.pirates.perets.Models.ChestsData;
import com.raldaren.pirates.perets.Models.FleetData.FleetFlagModel;
import com.raldaren.pirates.perets.Models.User.ActionModels.ActionModel;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.pirates.perets.Models.User.ProgressModel;
import com.raldaren.pirates.perets.Models.User.SyncActionModel;
import com.raldaren.pirates.perets.Models.User.CardInStoreModel;
import com.raldaren.pirates.perets.Models.User.UserSpecialEvent;
import com.raldaren.pirates.perets.Models.User.Profile.AttackDeck;
import com.raldaren.pirates.perets.Models.User.Profile.CardInAttackDeck;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDefenseDeck;
import com.raldaren.pirates.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.pirates.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.pirates.perets.Models.User.Profile.CollectibleIndexAmount;
import com.raldaren.pirates.perets.Models.User.Profile.CompletedAchievementModel;
import com.raldaren.pirates.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.pirates.perets.Models.User.Profile.FreeChestPrizeModel;
import com.raldaren.pirates.perets.Models.User.Profile.GainedGemsLog;
import com.raldaren.pirates.perets.Models.User.Profile.UserClanModel;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.sync.SyncActionsBundle;

import java.util.HashMap;

/**
 * Local changes to the player's data (the logged in Evostar). Each change is made at once and the
 * matching action is queued in syncActionObject, which PeretsSynchronizer sends to the server.
 * Actions that wait for the server's answer are sent at once.
 */
public class D
{
	/**
	 * Public, and replaced rather than cleared by getSyncActionsAndReset, so callers must read the
	 * field each time instead of keeping the instance.
	 */
	public static SyncActionModel syncActionObject = new SyncActionModel();

	/**
	 * Filled anew for every batch of actions.
	 */
	private static Evostar deltaData = new Evostar();

	/**
	 * The live player data held by Perets. The local changes in this class are made on this
	 * object.
	 */
	public static Evostar realData()
	{
		return Perets.gameData();
	}

	public static Evostar deltaData()
	{
		return deltaData;
	}

	/**
	 * The queued actions as a JSON array, and whether any of them waits with the loader; starts a
	 * new batch.
	 */
	public static SyncActionsBundle getSyncActionsAndReset()
	{
		// The batch opens with the player's resources, which the server keeps as they are here
		syncActionObject.ValidateResources();
		boolean showLoading = false;
		for(ActionModel action : syncActionObject.actionsToSync)
		{
			// Boolean.TRUE.equals counts a null flag as false, so one action with the flag set to
			// TRUE is enough to turn showLoading on.
			if(Boolean.TRUE.equals(action.actionNeedsLoading))
			{
				showLoading = true;
			}
		}
		// The JSON is built before the reset below, so it holds every action queued up to this
		// call.
		SyncActionsBundle bundle = new SyncActionsBundle(GsonHelper.gson().toJson(syncActionObject.actionsToSync), showLoading);
		// Fresh objects start the next batch. This method never touches the old ones again after
		// this point.
		syncActionObject = new SyncActionModel();
		deltaData = new Evostar();
		return bundle;
	}

	/*
	 * RESOURCES
	 */

	public static void addGold(long amount)
	{
		// Gold and food change locally only; no sync action is queued for them.
		realData().resources.addResource(amount, ResourcesEnum.gold);
	}

	public static void addFood(long amount)
	{
		realData().resources.addResource(amount, ResourcesEnum.food);
	}

	public static void addGems(long amount)
	{
		// The one-argument form always records the gems in the gems log.
		addGems(amount, true);
	}

	/**
	 * @param logGained also count the gems in the gems log (gems the server did not give itself)
	 */
	public static void addGems(long amount, boolean logGained)
	{
		realData().resources.addResource(amount, ResourcesEnum.gems);
		if(logGained)
		{
			// The amount is recorded under otherSources whenever logGained is true.
			realData().gemsLogger.addGainedLog(GainedGemsLog.otherSources, amount);
		}
	}

	public static void addNewTrophies(Long trophies)
	{
		realData().resources.addResource(trophies, ResourcesEnum.trophie, true);
	}

	/**
	 * @param logGained as for addGems; cards have no gained log
	 */
	public static void addCards(HashMap<Integer, CollectibleIndexAmount> cards, boolean logGained)
	{
		for(CollectibleIndexAmount card : cards.values())
		{
			// The map keys are not read. Each value's prizeIndex is looked up as a collectible
			// serial, and that collectible's amount is added.
			realData().addCollectible(Perets.StaticCollectiblesListData.result.getBySerial(card.prizeIndex), card.amount);
		}
	}

	/*
	 * CHESTS
	 */

	public static void addChestPrizes(ChestPrizeModel prizes)
	{
		// The prizes are added locally, and nothing is queued here.
		realData().getLootFromChestNoServerUpdate(prizes);
	}

	public static void updateSlot(int slot, ChestSlotData slotData)
	{
		// Replaces the slot's data outright, locally only.
		realData().chestSlots.put(slot, slotData);
	}

	/**
	 * The next chest won in battle: the chests grid row of the player's arena, taken in turn.
	 */
	public static ChestLevel getChest()
	{
		ChestsData chests = Perets.StaticChestsListData.result;
		// The arena is clamped to the last grid row, so an arena beyond the grid keeps using the
		// last row.
		int row = Math.min(realData().resources.arena, chests.chestsGrid.size() - 1);
		// A missing counter counts as 0.
		int index = realData().currentChestIndex == null ? 0 : realData().currentChestIndex;
		// The column wraps around the row. With 4 chests in the row, index 5 gives column 1.
		int column = index % chests.chestsGrid.get(row).size();
		// The counter is raised before the chest is returned, so the next call gets the next
		// column. The server then moves on through getMyNextChest.
		realData().currentChestIndex = index + 1;
		syncActionObject.getMyNextChest();
		return chests.getCurrentChestLevel(row, column);
	}

	public static void startOpenChest(int slot)
	{
		ChestSlotData slotData = realData().chestSlots.get(slot);
		slotData.setState(ChestState.IN_PROGRESS);
		// The open timer counts from Perets.now() at this call.
		slotData.openStartTime = Perets.now();
		syncActionObject.startOpenChest(slot);
		// ChestSlotHolder redraws the slot, and the TextHolder posts the named event
		// CHEST_OPEN_STARTED.
		EventBus.post(new ChestSlotHolder(slot));
		EventBus.post(new TextHolder("CHEST_OPEN_STARTED"));
	}

	/**
	 * The chest's open time has passed.
	 */
	public static void chestReadyToOpen(int slot)
	{
		// Only the state changes here and no action is queued; the prizes are taken later in
		// endOpenChest.
		realData().chestSlots.get(slot).setState(ChestState.OPENED);
		EventBus.post(new ChestSlotHolder(slot));
		EventBus.post(new TextHolder("CHEST_OPEN_FINISHED"));
	}

	/**
	 * Opened at once (the gems were taken and the action queued by the caller): the player takes
	 * the chest, as endOpenChest does.
	 */
	public static void finishOpenProgressNow(int slot)
	{
		endOpenChest(slot);
	}

	/**
	 * The player takes the opened chest: its prizes are added and the slot is emptied.
	 */
	public static void endOpenChest(int slot)
	{
		// The prizes are taken from the slot first, then the slot is set to hold no chest and
		// redrawn.
		realData().openChest(slot);
		realData().chestSlots.get(slot).setChestToNone();
		EventBus.post(new ChestSlotHolder(slot));
	}

	public static void collectFreeChest(FreeChestPrizeModel prize)
	{
		addChestPrizes(prize);
		// A null nextChest leaves the stored next free chest as it was.
		if(prize.nextChest != null)
		{
			realData().profile.nextFreeChestToCollect = prize.nextChest;
		}
	}

	public static void getFreeChest(boolean updateLastCollected)
	{
		// Queued and sent at once instead of waiting for the next batch.
		syncActionObject.getFreeChest(updateLastCollected);
		PeretsSynchronizer.syncImmediately();
	}

	/**
	 * The prize comes back with the sync.
	 */
	public static void getDailyQuestPrize(boolean oneChestLeft, boolean updateLastCollected)
	{
		// The daily quest is reset locally before its action is queued and sent.
		PD.dailyQuestReset();
		syncActionObject.getDailyQuestPrize(updateLastCollected);
		PeretsSynchronizer.syncImmediately();
	}

	/*
	 * BATTLES
	 */

	public static void finishLevel(long numOfAttacks)
	{
		// Stored locally only; no action is queued.
		realData().numOfAttacks = numOfAttacks;
	}

	public static void recalculateArena(long trophies, Integer arena)
	{
		// trophies is narrowed to int for the lookup, and arena is passed on as given.
		realData().resources.arena = Perets.arenaData.getArenaByTrophies((int) trophies, arena);
	}

	/**
	 * Attacking someone cuts the player's own shield by SHIELD_TIME_REDUCTION_FOR_ATTACK hours.
	 */
	public static void take3HoursOffShield()
	{
		if(realData().shieldEnabledTime != null)
		{
			// Hours are turned into milliseconds. With a reduction of 3, 3 × 60 × 60 × 1000 =
			// 10,800,000 ms is taken off, and the long literals keep the product in long
			// arithmetic.
			realData().shieldEnabledTime -= GameConfig.get().SHIELD_TIME_REDUCTION_FOR_ATTACK * 60L * 60L * 1000L;
		}
		// Queued even when the player has no shield time set.
		syncActionObject.take3HrsFromShield();
	}

	public static void logReplayWatched(boolean wrongCount)
	{
		// A null count is taken as 0, so the first replay makes it 1.
		realData().profile.history.replaysWatched = (realData().profile.history.replaysWatched == null ? 0L : realData().profile.history.replaysWatched) + 1;
		syncActionObject.logReplayWatched(wrongCount);
	}

	/*
	 * CARDS AND DECKS
	 */

	public static void buyCardBySerial(Integer serial)
	{
		// Only the current store cycle, picked by cardStoreCycleIndex, is searched. Each entry
		// with this serial loses one, and no action is queued.
		for(CardInStoreModel card : realData().cardsInStoreCycle.get(realData().cardStoreCycleIndex).values())
		{
			if(card.cardSerial.equals(serial))
			{
				card.amountRemaining--;
			}
		}
		// The card is added whatever the loop above found.
		realData().addCollectible(Perets.StaticCollectiblesListData.result.getBySerial(serial), 1);
	}

	/**
	 * Raises the card's level and gives the upgrade's experience.
	 */
	public static void upgradeFoundCollectible(Integer serial)
	{
		FoundCollectiblesModel card = realData().foundCollectiblesList.get(serial);
		// The experience is looked up for the level before the upgrade, so upgrading a level-2
		// card gives level 2's expGainForUpgrade.
		realData().profile.experience += Perets.cardProgressionData.getDataForCard(serial, card.level).expGainForUpgrade;
		card.level++;
		EventBus.post(new CardUpgradedEvent(serial, card.level));
		EventBus.post(new XpUpEvent());
		// The experience reached a higher level: the level-up handlers hear it and its popup shows.
		int level = realData().getLevel();
		if(level > realData().level)
		{
			// The new level is stored before the event is posted, so the handlers read it.
			realData().level = level;
			EventBus.post(new PlayerLevelUpEvent());
			PiratesGame.showLevelUpPopup(level);
		}
	}

	public static void setAllNewlyFoundFalse()
	{
		for(FoundCollectiblesModel card : realData().foundCollectiblesList.values())
		{
			card.isNewlyFound = false;
		}
		// A single action covers every card cleared above.
		syncActionObject.setAllCollectiblesNewlyFoundFalse();
	}

	public static void selectDeck(int deck)
	{
		realData().selectedAttackDeck = deck;
		syncActionObject.selectDeck(deck);
	}

	/**
	 * @return false when the card does not fit in the attack capacity
	 */
	public static boolean addCardToCurrentDeck(Integer serial)
	{
		AttackDeck deck = realData().getSelectedOffenseDeck();
		// Example: deck capacity 18 plus a card of capacity 3 gives 21, which is over an offence
		// capacity of 20, so the deck is left as it was and no action is queued.
		if(deck.getCapacity() + Perets.StaticCollectiblesListData.result.getBySerial(serial).capacityAmount > realData().getOffenceCapacity())
		{
			return false;
		}
		// An entry already in the deck for this serial gains one. Otherwise a new entry with
		// amount 1 is baked against the found collectibles and then appended.
		int index = deck.getAnyCardIndexBySerial(serial);
		if(index != -1)
		{
			deck.cards.get(index).amount++;
		}
		else
		{
			CardInAttackDeck card = new CardInAttackDeck(serial, 1);
			card.bake(realData().foundCollectiblesList);
			deck.cards.add(card);
		}
		syncActionObject.addCardToCurrDeck(serial);
		return true;
	}

	public static void removeCardFromCurrentDeck(Integer serial)
	{
		AttackDeck deck = realData().getSelectedOffenseDeck();
		int index = deck.getCardIndexBySerial(serial);
		// A serial not in the deck (index -1) changes nothing and queues nothing.
		if(index != -1)
		{
			// The entry stays in the list, even at amount 0.
			deck.cards.get(index).amount--;
			syncActionObject.removeCardFromCurrDeck(serial);
		}
	}

	public static void removeAllCardsFromCurrentDeck()
	{
		for(CardInAttackDeck card : realData().getSelectedOffenseDeck().cards)
		{
			while(card.amount > 0)
			{
				// Each pass queues one remove action, so a card held 3 times queues 3 actions.
				removeCardFromCurrentDeck(card.serialNumber);
			}
		}
	}

	public static void placeCardOnTile(CardInDefenseDeck card)
	{
		// Tile changes are only queued; the local defense deck is not changed here.
		syncActionObject.setCardOnTile(card);
	}

	public static void moveCardToTile(Vector2 from, Vector2 to)
	{
		// The positions are cut to ints, and the first argument goes to the queued action as null.
		syncActionObject.moveCardToTile(null, (int) from.x, (int) from.y, (int) to.x, (int) to.y);
	}

	public static void removeCardFromTile(Integer x, Integer y)
	{
		syncActionObject.removeCardFromTile(x, y);
	}

	/*
	 * ACHIEVEMENTS
	 */

	public static void collectAchievementReward(Integer serial)
	{
		// Queued only. The local step count is raised by updateCollectedAchievementReward, not
		// here.
		syncActionObject.collectAchievementReward(serial);
	}

	/**
	 * The prize of the next step of the achievement was collected.
	 */
	public static void updateCollectedAchievementReward(Integer serial)
	{
		for(CompletedAchievementModel completed : realData().profile.history.achievementsCompleted)
		{
			if(completed.serialNumber.equals(serial))
			{
				// Every completed entry with this serial is raised by one.
				completed.collectedPrizeForStep++;
			}
		}
	}

	/*
	 * TUTORIAL
	 */

	public static void nextTutorialMilestone()
	{
		realData().tutorialMilestone++;
		syncActionObject.nextTutorialMilestone();
	}

	public static void startTutorialFromMilestone(int milestone)
	{
		realData().milestoneToStartFrom = milestone;
		syncActionObject.startFromTutorialMilestone(milestone);
	}

	public static void updateStartTutorialMilestone(int milestone)
	{
		// Does exactly what startTutorialFromMilestone does.
		startTutorialFromMilestone(milestone);
	}

	/**
	 * @param allSteps the step counted over all milestones, or -1
	 */
	public static void updateMilestoneStep(int step, int allSteps)
	{
		realData().milestoneStep = step;
		// -1 keeps the stored maximum, but the -1 is still sent in the queued action.
		if(allSteps != -1)
		{
			realData().tutorialMaxSteps = allSteps;
		}
		syncActionObject.milestoneUpdate(step, allSteps);
	}

	/**
	 * The server marks the tutorial passed; in this session the Tutorial ends it on the
	 * SkipTutorialEvent, which must still find the step it shows.
	 */
	public static void skipTutorial()
	{
		// Queued only. Unlike finishTutorial, it does not set hasPassedTutorial here.
		syncActionObject.skipTutorial();
	}

	public static void finishTutorial()
	{
		realData().hasPassedTutorial = true;
		syncActionObject.finishTutorial();
	}

	/*
	 * SPECIAL EVENTS AND OFFERS
	 */

	public static void finishCurrentUserEvent(Integer serial)
	{
		// Queued for the server first, then cleared locally in the same way as the GUI-only form.
		syncActionObject.finishUserEvent(serial);
		finishCurrentUserEventGuiOnly();
	}

	/**
	 * Clears the current event here only (the server has ended it).
	 */
	public static void finishCurrentUserEventGuiOnly()
	{
		// An empty event takes the place of the current one, so readers never find null here.
		realData().events.currEvent = new UserSpecialEvent();
		EventBus.post(new SpecialEventFinishedEvent());
	}

	/**
	 * The chest comes back with the sync.
	 */
	public static void getCurrentEventChest()
	{
		syncActionObject.getCurrentEventChest();
		PeretsSynchronizer.syncImmediately();
	}

	public static void updateSpecialOfferTime()
	{
		syncActionObject.updateSpecialOfferTime();
	}

	/*
	 * FLEETS
	 */

	public static void CreateFleet(String name, String description, boolean requiresInvite, FleetFlagModel flag, int minTrophies)
	{
		// CreateFleet, addMeToFleet, acceptMemberToFleet and removeMeFromFleet each send their
		// action at once.
		syncActionObject.createFleet(name, description, requiresInvite, flag, minTrophies);
		PeretsSynchronizer.syncImmediately();
	}

	public static void addMeToFleet(String fleetId)
	{
		syncActionObject.addMeToFleet(fleetId);
		PeretsSynchronizer.syncImmediately();
	}

	public static void acceptMemberToFleet(String userId)
	{
		syncActionObject.acceptMemberToFleet(userId);
		PeretsSynchronizer.syncImmediately();
	}

	public static void removeMeFromFleet()
	{
		// fleetId is cleared locally before the server answers.
		realData().fleetId = null;
		syncActionObject.removeMeFromFleet();
		PeretsSynchronizer.syncImmediately();
	}

	public static void setPlayerClan(UserClanModel clan, boolean wasAccepted)
	{
		// A null clan clears both clan and fleetId; otherwise fleetId follows clan.clanId. Nothing
		// is queued.
		if(clan != null)
		{
			clan.wasAccepted = wasAccepted;
		}
		realData().clan = clan;
		realData().fleetId = clan == null ? null : clan.clanId;
	}

	/*
	 * SOCIAL AND PROMPTS
	 */

	public static void acceptAllFriendsInvites()
	{
		// Copies the accepted count, so every accepted invite counts as rewarded. Local only.
		realData().facebookInvitesRewarded = realData().facebookInvitesAccepted;
	}

	public static void clickOnFacebookLike()
	{
		realData().didClickLikeOnFacebook = true;
		syncActionObject.likeUsClicked();
	}

	public static void clickOnTwitterFollow()
	{
		// Local only; unlike the like click above, no action is queued.
		realData().didClickFollowOnTwitter = true;
	}

	public static void rewardForFacebookConnect()
	{
		realData().everConnectedToFacebook = true;
		syncActionObject.rewardConnectWithFacebook();
	}

	public static void setLikeOnFacebook()
	{
		realData().didLikeOnFacebook = true;
		syncActionObject.rewardLikeOnFacebook();
	}

	public static void setFollowTwitter()
	{
		// Local only; no action is queued.
		realData().didFollowOnTwitter = true;
	}

	public static void addShownRankUsCount()
	{
		// Each prompt counter below is raised locally and matched by a queued action of its own.
		realData().profile.history.rankus.rankusShownCount++;
		syncActionObject.rankUsCountUp();
	}

	public static void addDeclineRankUsCount()
	{
		realData().profile.history.rankus.rankusDeclinedCount++;
		syncActionObject.rankUsDecline();
	}

	public static void setRankUs(int stars)
	{
		realData().profile.history.rankus.rankusLatestRank = stars;
		syncActionObject.setRankusRank(stars);
	}

	public static void setRankUsNever()
	{
		// Queued only; no local field changes.
		syncActionObject.rankUsNever();
	}

	public static void addShownLikeUsCount()
	{
		realData().profile.history.likeus.likeusShownCount++;
		syncActionObject.likeUsCountUp();
	}

	public static void addDeclineLikeUsCount()
	{
		realData().profile.history.likeus.likeusDeclinedCount++;
		syncActionObject.likeUsDecline();
	}

	public static void setLikeUsNever()
	{
		syncActionObject.likeUsNever();
	}

	/*
	 * SETTINGS
	 */

	public static void saveName()
	{
		// Sends the name already stored in realData, so the name must be set there first.
		syncActionObject.setPlayerName(realData().name);
	}

	public static void saveClientVersion()
	{
		// The stored version and the queued version are the same GameConfig.clientVersion.
		realData().clientVersion = GameConfig.clientVersion;
		syncActionObject.setClientVer(GameConfig.clientVersion);
	}

	public static void setChestNotification(boolean enabled)
	{
		realData().profile.pushNotificationSettings.chestsNotifications = enabled;
		// The key string is the name of the field set on the line above.
		syncActionObject.setNotification("chestsNotifications", enabled);
	}

	public static void setAttackNotification(boolean enabled)
	{
		realData().profile.pushNotificationSettings.attackPvc = enabled;
		syncActionObject.setNotification("attackPvc", enabled);
	}

	public static void setFriendAttackNotification(boolean enabled)
	{
		realData().profile.pushNotificationSettings.friendAttackPvc = enabled;
		syncActionObject.setNotification("friendAttackPvc", enabled);
	}

	public static void setIOSPermissionsAsShown()
	{
		// Local only; no action is queued.
		realData().profile.hasAskedForPushPermissions = true;
	}

	/*
	 * TIMED PUSH NOTIFICATIONS
	 */

	public static void startProgress(ProgressModel progress)
	{
		// The caller's model is tagged through actionType and added straight to actionsToSync as
		// the action itself.
		progress.actionType = "startProgress";
		syncActionObject.actionsToSync.add(progress);
	}

	public static void finishProgress(ProgressModel progress)
	{
		progress.actionType = "finishProgress";
		syncActionObject.actionsToSync.add(progress);
	}
}
