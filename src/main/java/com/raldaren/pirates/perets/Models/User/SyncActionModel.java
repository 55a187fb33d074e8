/*
 * Collects user actions as typed action objects in actionsToSync, in the order its methods are
 * called, so the whole list can be uploaded together under one syncId. Constructing an instance
 * takes the next number from the shared counter D.realData().lastSyncId, so each new instance
 * advances that counter whenever D.realData() is present. Each queuing method builds an
 * ActionModel or one of its subclasses, sets its actionType string and any payload fields, and
 * appends it. ValidateResources is the exception and puts its snapshot at the front of the list.
 * Several methods read Perets.gameData() while queuing, so their payloads reflect state at call
 * time, not at upload time.
 */
package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Models.FleetData.FleetFlagModel;
import com.raldaren.pirates.perets.Models.User.ActionModels.ActionModel;
import com.raldaren.pirates.perets.Models.User.ActionModels.AddDefenseBuildingActionModel;
import com.raldaren.pirates.perets.Models.User.ActionModels.BuyCardActionModel;
import com.raldaren.pirates.perets.Models.User.ActionModels.CheatChestActionModel;
import com.raldaren.pirates.perets.Models.User.ActionModels.CollectAchievementRewardActionModel;
import com.raldaren.pirates.perets.Models.User.ActionModels.CreateFleetActionModel;
import com.raldaren.pirates.perets.Models.User.ActionModels.FinishEventActionModel;
import com.raldaren.pirates.perets.Models.User.ActionModels.FreeChestActionModel;
import com.raldaren.pirates.perets.Models.User.ActionModels.MoveCardModel;
import com.raldaren.pirates.perets.Models.User.ActionModels.PlaceDefenseBuildingActionModel;
import com.raldaren.pirates.perets.Models.User.ActionModels.ValidateResourcesActionModel;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDefenseDeck;
import com.raldaren.pirates.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.pirates.perets.Perets;

import java.util.ArrayList;

public class SyncActionModel
{
	/**
	 * Sequence number of this batch, taken from the shared counter; it stays null when
	 * D.realData() returned null at construction.
	 */
	public Integer syncId;

	/** The actions that need to be uploaded to server side */
	public ArrayList<ActionModel> actionsToSync = new ArrayList<ActionModel>();

	/**
	 * Increments the shared counter and copies the new value into syncId, so a counter of 4
	 * becomes 5 and this batch is numbered 5.
	 */
	public SyncActionModel()
	{
		// Advance the sync id
		if(D.realData() != null)
		{
			if(D.realData().lastSyncId != null)
			{
				D.realData().lastSyncId++;
				this.syncId = D.realData().lastSyncId;
			}
			else
			{
				// A null counter means no batch has been numbered yet, so numbering starts at 1;
				// applying ++ to a null Integer would throw a NullPointerException on unboxing.
				D.realData().lastSyncId = 1;
				this.syncId = D.realData().lastSyncId;
			}
		}
	}

	public void upgradeCollectible(int collectibleIndex, Boolean confirmGemsSpend)
	{
		// A null flag is treated as no confirmation, so the payload always carries true or false
		// rather than null.
		confirmGemsSpend = confirmGemsSpend == null ? false : confirmGemsSpend;

		// Reuses the chest purchase model, with myType holding the collectible index instead of a
		// chest type.
		BuyChestActionModel act = new BuyChestActionModel();
		act.actionType = "upgradeCollectible";
		act.myType = collectibleIndex;
		act.didConfirmGemsSpend = confirmGemsSpend;

		this.actionsToSync.add(act);
	}

	public void buyCardFromStore(int index, boolean confirmGemsSpend)
	{
		BuyCardActionModel act = new BuyCardActionModel();
		act.actionType = "buyCardBySerial";
		act.didConfirmGemsSpend = confirmGemsSpend;
		// The store index is sent as serialBought under the buyCardBySerial type, together with
		// the gem confirmation flag.
		act.serialBought = index;

		this.actionsToSync.add(act);
	}

	public void updateSpecialOfferTime()
	{
		ActionModel act = new ActionModel();
		act.actionType = "updateSpecialOfferTime";

		this.actionsToSync.add(act);
	}

	public void finishUserEvent(int serialNumber)
	{
		FinishEventActionModel act = new FinishEventActionModel();
		// Marked explicitly as not needing loading, unlike the fleet, chest purchase and free
		// chest actions below, which set the flag to true.
		act.actionNeedsLoading = false;
		act.serialNumber = serialNumber;
		act.actionType = "finishUserEvent";

		this.actionsToSync.add(act);
	}

	public void updateAvailableChest()
	{
		ActionModel act = new ActionModel();
		act.actionNeedsLoading = false;
		act.actionType = "updateAvailableChest";

		this.actionsToSync.add(act);
	}

	public void ValidateResources()
	{
		ValidateResourcesActionModel act = new ValidateResourcesActionModel();
		act.actionNeedsLoading = false;
		act.actionType = "ValidateResources";
		// Without game data nothing is queued at all, so a batch can be uploaded without any
		// validation entry.
		if(Perets.gameData() != null)
		{
			act.gems = Perets.gameData().resources.gems.intValue();
			act.gold = Perets.gameData().resources.gold.intValue();
			act.xp = Perets.gameData().profile.experience;
			act.level = Perets.gameData().level;
			act.defenceCapacity = Perets.gameData().getDefenceCapacity();
			act.offenceCapacity = Perets.gameData().getOffenceCapacity();
			// Each found collectible contributes one entry keyed by its serial number, holding its
			// total found count as an int.
			for(FoundCollectiblesModel curr : Perets.gameData().foundCollectiblesList.values())
			{
				act.collectiblesFound.put(curr.serialNumber, curr.totalFound.intValue());
			}
			// Inserted at index 0 so the snapshot comes before every action already queued; for
			// example a list holding only buyChest becomes ValidateResources followed by buyChest.
			this.actionsToSync.add(0, act);
		}
	}

	public void createFleet(String clanName, String clanDesc, Boolean reqsInvite, FleetFlagModel flag, Integer minJoinTrop)
	{
		CreateFleetActionModel act = new CreateFleetActionModel();
		// Creating a fleet asks for loading; the name, description, invite flag, flag model and
		// minimum trophies are passed through unchanged, nulls included.
		act.actionNeedsLoading = true;
		act.actionType = "createFleet";

		act.clanName = clanName;
		act.clanDesc = clanDesc;
		act.reqsInvite = reqsInvite;
		act.flag = flag;
		act.minJoinTrop = minJoinTrop;

		this.actionsToSync.add(act);
	}

	public void markHaveSeenMigration()
	{
		ActionModel act = new ActionModel();
		act.actionType = "markHaveSeenMigration";

		this.actionsToSync.add(act);
	}

	public void selectDeck(int curr)
	{
		// The chosen deck number travels in numberToUpdate, the same generic number payload used
		// for tutorial steps and deck card serials.
		NumberUpdateActionModel act = new NumberUpdateActionModel();
		act.actionType = "selectDeck";
		act.numberToUpdate = curr;

		this.actionsToSync.add(act);
	}

	public void moveCardToTile(CardInDefenseDeck card, int originalX, int originalY, int x, int y)
	{
		// The moved card itself is not stored; only the old and new tile coordinates and the deck
		// selected at call time are sent.
		MoveCardModel act = new MoveCardModel();
		act.actionType = "moveCardToTile";

		act.oldX = originalX;
		act.oldY = originalY;

		act.newX = x;
		act.newY = y;
		// Reads the selected defense deck from Perets.gameData() while queuing, so game data must
		// be non-null here or the call throws.
		act.selectedDefenseDeck = Perets.gameData().selectedDefenseDeck;

		this.actionsToSync.add(act);
	}

	public void removeCardFromTile(int x, int y)
	{
		// Removal reuses the placement model, filling only the selected deck and the tile
		// coordinates of the card to remove.
		PlaceDefenseBuildingActionModel act = new PlaceDefenseBuildingActionModel();
		act.actionType = "removeCardFromTile";

		act.selectedDefenseDeck = Perets.gameData().selectedDefenseDeck;

		act.xPos = x;
		act.yPos = y;

		this.actionsToSync.add(act);
	}

	public void startFromTutorialMilestone(int step)
	{
		NumberUpdateActionModel act = new NumberUpdateActionModel();
		act.actionType = "startFromTutorialMilestone";
		act.numberToUpdate = step;

		this.actionsToSync.add(act);
	}

	public void rewardLikeOnFacebook()
	{
		ActionModel act = new ActionModel();
		act.actionType = "rewardLikeOnFacebook";

		this.actionsToSync.add(act);
	}

	public void rewardConnectWithFacebook()
	{
		ActionModel act = new ActionModel();
		act.actionType = "rewardFacebookConnect";

		this.actionsToSync.add(act);
	}

	public void take3HrsFromShield()
	{
		ActionModel act = new ActionModel();
		act.actionType = "take3HrsFromShield";
		this.actionsToSync.add(act);
	}

	public void storeClicked()
	{
		ActionModel act = new ActionModel();
		act.actionType = "storeClicked";
		this.actionsToSync.add(act);
	}

	public void lastViewedShop()
	{
		ActionModel act = new ActionModel();
		act.actionType = "lastViewedShop";
		this.actionsToSync.add(act);
	}

	public void dailyQuestBattleWin(Integer skullsWon)
	{
		DailyPrizeActionModel act = new DailyPrizeActionModel();
		act.actionType = "dailyQuestBattleWin";
		// skullsWon is boxed and is stored exactly as given, including null.
		act.skullsWon = skullsWon;
		this.actionsToSync.add(act);
	}

	public void addCardToCurrDeck(int serial)
	{
		NumberUpdateActionModel act = new NumberUpdateActionModel();

		act.actionType = "addCardToCurrDeck";
		act.numberToUpdate = serial;

		this.actionsToSync.add(act);
	}

	public void removeCardFromCurrDeck(int serial)
	{
		NumberUpdateActionModel act = new NumberUpdateActionModel();

		act.actionType = "removeCardFromCurrDeck";
		act.numberToUpdate = serial;

		this.actionsToSync.add(act);
	}

	public void acceptMemberToFleet(String name)
	{
		// Fleet membership actions carry the player or fleet name in stringToUpdate and ask for
		// loading.
		StringUpdateActionModel act = new StringUpdateActionModel();

		act.actionType = "acceptMemberToFleet";
		act.stringToUpdate = name;
		act.actionNeedsLoading = true;

		this.actionsToSync.add(act);
	}

	public void likeUsClicked()
	{
		ActionModel act = new ActionModel();
		act.actionType = "clickLikeOnFacebook";
		this.actionsToSync.add(act);
	}
	
	public void likeUsCountUp()
	{
		ActionModel act = new ActionModel();
		act.actionType = "likeUsShownCountUp";
		this.actionsToSync.add(act);
	}
	
	public void likeUsDecline()
	{
		ActionModel act = new ActionModel();
		act.actionType = "likeUsDeclineCountUp";
		this.actionsToSync.add(act);
	}
	
	public void likeUsNever()
	{
		ActionModel act = new ActionModel();
		act.actionType = "likeUsNever";
		this.actionsToSync.add(act);
	}
	
	public void rankUsCountUp()
	{
		ActionModel act = new ActionModel();
		act.actionType = "rankUsShownCountUp";
		this.actionsToSync.add(act);
	}
	
	public void rankUsDecline()
	{
		ActionModel act = new ActionModel();
		act.actionType = "rankUsDeclineCountUp";
		this.actionsToSync.add(act);
	}
	
	public void rankUsNever()
	{
		ActionModel act = new ActionModel();
		act.actionType = "rankUsNever";
		this.actionsToSync.add(act);
	}

	
	public void setRankusRank(int version)
	{
		// The version argument is sent as the number for the setRankusRank action.
		NumberUpdateActionModel act = new NumberUpdateActionModel();
		act.actionType = "setRankusRank";
		act.numberToUpdate = version;
		this.actionsToSync.add(act);
	}
	
	public void addMeToFleet(String name)
	{
		StringUpdateActionModel act = new StringUpdateActionModel();

		act.actionType = "addMeToFleet";
		act.stringToUpdate = name;
		act.actionNeedsLoading = true;

		this.actionsToSync.add(act);
	}

	public void getCurrentEventChest()
	{
		ActionModel act = new ActionModel();
		act.actionType = "getCurrentEventChest";
		act.actionNeedsLoading = true;
		this.actionsToSync.add(act);
	}

	public void removeMeFromFleet()
	{
		ActionModel act = new ActionModel();
		act.actionType = "removeMeFromFleet";
		act.actionNeedsLoading = true;
		this.actionsToSync.add(act);
	}

	public void purchaseClicked(String sku)
	{
		// The store sku is carried in the generic string payload of a purchaseClicked action.
		StringUpdateActionModel act = new StringUpdateActionModel();
		act.actionType = "purchaseClicked";
		act.stringToUpdate = sku;
		this.actionsToSync.add(act);
	}

	public void chestFinishNow(int chestSlot, Boolean isInstantArg, Boolean confirmGemsSpend)
	{
		ChestsActionModel act = new ChestsActionModel();

		// Null arguments for isInstant and gem confirmation both default to false, so the payload
		// never holds null for these flags.
		Boolean isInstant = isInstantArg == null ? false : isInstantArg;
		confirmGemsSpend = confirmGemsSpend == null ? false : confirmGemsSpend;

		act.actionType = "openChestFinishNow";
		act.chestSlot = chestSlot;
		act.didConfirmGemsSpend = confirmGemsSpend;
		act.isInstant = isInstant;

		this.actionsToSync.add(act);
	}

	public void buyChestOfType(int type, Boolean confirmGemsSpend)
	{
		BuyChestActionModel act = new BuyChestActionModel();
		confirmGemsSpend = confirmGemsSpend == null ? false : confirmGemsSpend;
		act.actionType = "buyChest";
		act.myType = type;
		act.didConfirmGemsSpend = confirmGemsSpend;
		// Buying a chest sets the loading flag, while opening a chest slot for finish now does
		// not.
		act.actionNeedsLoading = true;

		this.actionsToSync.add(act);
	}

	public void getFreeChest(boolean updateLastColledted)
	{
		FreeChestActionModel act = new FreeChestActionModel();
		act.actionNeedsLoading = true;
		act.actionType = "getFreeChest";
		act.updateLastColledted = updateLastColledted;

		this.actionsToSync.add(act);
	}
	
	public void getDailyQuestPrize(boolean updateLastColledted)
	{
		// Shares the payload type and the updateLastColledted flag with getFreeChest; only the
		// actionType string differs.
		FreeChestActionModel act = new FreeChestActionModel();
		act.actionNeedsLoading = true;
		act.actionType = "getDailyQuestPrize";
		act.updateLastColledted = updateLastColledted;

		this.actionsToSync.add(act);
	}

	public void nextTutorialMilestone()
	{
		ActionModel act = new ActionModel();
		act.actionType = "nextTutorialMileStone";

		this.actionsToSync.add(act);
	}

	public void getChestByType(int chestTypeIndex)
	{
		// The chest type index is sent under the getCheatChest action type.
		CheatChestActionModel act = new CheatChestActionModel();
		act.actionType = "getCheatChest";
		act.chestTypeIndex = chestTypeIndex;

		this.actionsToSync.add(act);
	}

	public void getMyNextChest()
	{
		ActionModel act = new ActionModel();
		act.actionType = "getChest";

		this.actionsToSync.add(act);
	}

	public void startOpenChest(int chestSlot)
	{
		ChestsActionModel act = new ChestsActionModel();
		act.actionType = "startOpenChest";
		act.chestSlot = chestSlot;
		// clickTime is captured with Perets.now() when the action is queued, so an upload that
		// happens later still reports when the player acted.
		act.clickTime = Perets.now();

		this.actionsToSync.add(act);
	}

	/**
	 * Marks the inbox update as seen
	 */
	public void setSeenInboxUpdate()
	{
		ActionModel act = new ActionModel();
		act.actionType = "setSeenInboxUpdate";

		this.actionsToSync.add(act);
	}

	/**
	 * Update replay watched
	 */
	public void logReplayWatched(Boolean booleanToUpdate)
	{
		BooleanUpdateActionModel act = new BooleanUpdateActionModel();
		act.actionType = "addReplayWatched";
		// The flag is stored as given and may be null, since the parameter is a boxed Boolean.
		act.booleanToUpdate = booleanToUpdate;

		this.actionsToSync.add(act);
	}

	/**
	 * Set attacked friend
	 */
	public void updateAttackedFriend(String usedUid)
	{
		StringUpdateActionModel act = new StringUpdateActionModel();
		act.actionType = "updateAttackedFriend";
		act.stringToUpdate = usedUid;

		this.actionsToSync.add(act);
	}
	
	public void updateUsedFriend(String usedUid)
	{
		StringUpdateActionModel act = new StringUpdateActionModel();
		act.actionType = "updateUsedFriend";
		act.stringToUpdate = usedUid;

		this.actionsToSync.add(act);
	}

	/**
	 * Update the time of the last barbarian attack
	 */
	public void updateBarbarianLastAttack()
	{
		ActionModel act = new ActionModel();
		act.actionType = "updateBarbarianLastAttack";

		this.actionsToSync.add(act);
	}

	/**
	 * Add value to current milestone step
	 */
	public void milestoneUpdate(int oneStepUpdate, int allStepsUpdate)
	{
		NumberUpdateActionModel act = new NumberUpdateActionModel();
		act.actionType = "updateMilestoneStep";
		act.numberToUpdate = oneStepUpdate;

		this.actionsToSync.add(act);

		// Check for all steps update
		if(allStepsUpdate != -1)
		{
			NumberUpdateActionModel allStepsAct = new NumberUpdateActionModel();
			allStepsAct.actionType = "updateAllSteps";
			allStepsAct.numberToUpdate = allStepsUpdate;
			this.actionsToSync.add(allStepsAct);
		}
	}

	/**
	 * Set player name
	 */
	public void setPlayerName(String newName)
	{
		StringUpdateActionModel act = new StringUpdateActionModel();
		act.actionType = "saveName";
		act.stringToUpdate = newName;

		this.actionsToSync.add(act);
	}

	/**
	 * Save the notification switch for certain notification type
	 */
	public void setNotification(String notificationType, boolean value)
	{
		NotificationSwitchActionModel act = new NotificationSwitchActionModel();
		act.actionType = "setNotificationSettings";
		act.notificationType = notificationType;
		act.isEnabled = value;

		this.actionsToSync.add(act);
	}

	/**
	 * skip the tutorial
	 */
	public void skipTutorial()
	{
		ActionModel act = new ActionModel();
		act.actionType = "skipTutorial";

		this.actionsToSync.add(act);
	}

	public void finishTutorial()
	{
		ActionModel act = new ActionModel();
		act.actionType = "finishTutorial";

		this.actionsToSync.add(act);
	}

	/**
	 * set client version
	 */
	public void setClientVer(double d)
	{
		StringUpdateActionModel act = new StringUpdateActionModel();
		act.actionType = "setClientVersion";
		// String concatenation formats the double with Double.toString, so 1.5 is sent as "1.5"
		// and 2 as "2.0".
		act.stringToUpdate = "" + d;

		this.actionsToSync.add(act);
	}

	/**
	 * reset all collectibles newly found status to "false"
	 */
	public void setAllCollectiblesNewlyFoundFalse()
	{
		ActionModel act = new ActionModel();
		act.actionType = "setCollectiblesSeen";

		this.actionsToSync.add(act);
	}

	public void setCardOnTile(CardInDefenseDeck card)
	{
		AddDefenseBuildingActionModel act = new AddDefenseBuildingActionModel();
		act.actionType = "setCardOnTile";
		// Queues a new CardInDefenseDeck built from card instead of the caller's instance, along
		// with the defense deck selected at call time.
		act.card = new CardInDefenseDeck(card);
		act.selectedDefenseDeck = Perets.gameData().selectedDefenseDeck;

		this.actionsToSync.add(act);
	}

	public void setCommanderAsShown()
	{
		ActionModel act = new ActionModel();
		act.actionType = "setCommanderAsShown";

		this.actionsToSync.add(act);
	}

	public void setNextChallengeLevel()
	{
		ActionModel act = new ActionModel();
		act.actionType = "setNextChallengeLevel";

		this.actionsToSync.add(act);
	}

	public void setPrevChallengeLevel()
	{
		ActionModel act = new ActionModel();
		act.actionType = "setPrevChallengeLevel";

		this.actionsToSync.add(act);
	}

	public void collectAchievementReward(int index)
	{
		// No actionType is set here; only the index is handed to the model's constructor.
		CollectAchievementRewardActionModel act = new CollectAchievementRewardActionModel(index);

		this.actionsToSync.add(act);
	}

	public void setLastSeasonPopupAsSeen(String currSeasonName)
	{
		StringUpdateActionModel act = new StringUpdateActionModel();
		act.actionType = "setLastSeasonPopupAsSeen";
		// The current season name is sent as the string payload.
		act.stringToUpdate = currSeasonName;

		this.actionsToSync.add(act);
	}
}
