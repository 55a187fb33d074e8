/*
 * Holds a player's saved game state (resources, profile, chest slots and history, collectibles,
 * attack decks, friend usage, clan link, tutorial progress) and the rules that read and change it.
 * The constructor can pre-create the containers, and copy() makes an independent instance by a
 * JSON round trip followed by bake(), which links each attack deck to the collectibles map.
 * Several methods do not use this instance's fields but read or write the global instance from
 * Perets.gameData(): loot, gem and level-progress updates, and the chest-state scans. Chest-slot
 * lookups walk the indices 0 to NUM_OF_CHESTS_SLOTS-1 and return -1 or null when nothing matches.
 * Friend bookkeeping reports to PlayerData.syncActionObject first and then updates the local map.
 */
package com.raldaren.pirates.perets.Models.User;

import com.google.gson.Gson;
import com.raldaren.pirates.Enums.ChestState;
import com.raldaren.pirates.NewGUI.EvoStar.UsedFriend;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Models.BotData;
import com.raldaren.pirates.perets.Models.ClanWar.WarPrizeToCollect;
import com.raldaren.pirates.perets.Models.DailyPrizeModel;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.LastCollected;
import com.raldaren.pirates.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.pirates.perets.Models.User.Profile.AttackDeck;
import com.raldaren.pirates.perets.Models.User.Profile.ChestOpenInfo;
import com.raldaren.pirates.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.pirates.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.pirates.perets.Models.User.Profile.GemsLogger;
import com.raldaren.pirates.perets.Models.User.Profile.LastSeasonPrizesModel;
import com.raldaren.pirates.perets.Models.User.Profile.ProfileModel;
import com.raldaren.pirates.perets.Models.User.Profile.UserClanModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.PastWarModel;
import com.raldaren.pirates.perets.Results.PeretsResult;
import com.raldaren.pirates.holders.ResourceHolder;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.assets2.logging.Log2;

import java.util.HashMap;
import java.util.Iterator;

public class Evostar extends PeretsResult implements Cloneable {
	public Integer level;
	public Resources resources;
	public LastCollected lastCollected;
	public Integer selectedDefenseDeck;
	public Long lastLoginIn;
	public Long shieldEnabledTime;
	public Integer lastSyncId;
	public Boolean hasPassedTutorial;
	public ProfileModel profile;
	public Long numOfAttacks;
	public String fleetId;
	public Boolean inboxUpdated;
	public BotData botData;
	public Boolean isBot;
	public transient Long realRank;
	public Long rank;
	public Integer facebookInvitesRewarded;
	public Integer facebookInvitesAccepted;
	public String facebookName;
	public Boolean everConnectedToFacebook;
	public UsedFriends usedFriends;
	public AttackedFriends attackedFriends;
	public Boolean didLikeOnFacebook;
	public Boolean didClickLikeOnFacebook;
	public Boolean didFollowOnTwitter;
	public Boolean didClickFollowOnTwitter;
	public DailyPrizeModel dailyPrizeModel;
	public HashMap<Integer, FoundCollectiblesModel> foundCollectiblesList;
	public HashMap<Integer, AttackDeck> attackDecks;
	@Deprecated
	public UserClanModel clan;
	public Integer selectedAttackDeck;
	public String name;
	public Integer currentChestIndex;
	public HashMap<Integer, ChestOpenInfo> chestsOpenedHistory;
	public HashMap<Integer, ChestSlotData> chestSlots;
	public HashMap<Integer, HashMap<Integer, CardInStoreModel>> cardsInStoreCycle;
	public String abType;
	public GemsLogger gemsLogger;
	public EnemyTroopsKilledModel enemyTroopsKilled;
	public UserSpecialEventModel events;
	public LastSeasonPrizesModel lastSeasonPrizes;
	public Integer tutorialMilestone;
	public Integer milestoneToStartFrom;
	public Integer milestoneStep;
	public Integer tutorialMaxSteps;
	public Long currentDateForCardsSale;
	public Integer cardStoreCycleIndex;
	public HashMap<Integer, Integer> chestBoughtHistory;
	public Double clientVersion;
	public Long barbarianLastAttack;
	public Integer challengeLevel;
	public Boolean isChallenge;
	public WarPrizeToCollect warPrizes;
	
	private transient String TAG = getClass().getSimpleName();
	
	/**
	 * With populateWithStartUpData false every field stays null, so later calls that dereference
	 * resources, chestSlots or the friend maps need them to be set some other way.
	 */
	public Evostar(boolean populateWithStartUpData)
	{
		if(populateWithStartUpData)
		{
			this.resources = new Resources();
			this.lastCollected = new LastCollected();
			this.profile = new ProfileModel();
			this.usedFriends = new UsedFriends();
			this.attackedFriends = new AttackedFriends();
			this.dailyPrizeModel = new DailyPrizeModel();
			this.foundCollectiblesList = new HashMap<Integer, FoundCollectiblesModel>();
			this.chestsOpenedHistory = new HashMap<Integer, ChestOpenInfo>();
			this.chestSlots = new HashMap<Integer, ChestSlotData>();
			this.chestBoughtHistory = new HashMap<Integer, Integer>();
			this.gemsLogger = new GemsLogger();
			this.attackDecks = new HashMap<>();
		}
	}
	
	/**
	 * Delegates with true, so a plainly constructed instance starts with empty maps and fresh
	 * models rather than nulls.
	 */
	public Evostar()
	{
		this(true);
	}
	
	public void fillResources()
	{
		// Tops gold up to the fixed capacity of 1,000,000 whatever the current amount.
		this.resources.gold = getGoldCapacity();
	}
	
	public boolean isConverted() {
		boolean didConvert = false;
		// Reads the logged-in user's purchase history, not this instance's, and counts as
		// converted only when the fixed key maps to a count above zero.
		if(Perets.LoggedInUser.spartania.profile.history.purchaseHistory.containsKey("anything")){
			didConvert = Perets.LoggedInUser.spartania.profile.history.purchaseHistory.get("anything")>0;
		}
		
		return didConvert;
	}
	
	public boolean isMale()
	{
		return true;
	}
	
	public boolean isUnderShield() {
		// The duration is configured in hours and converted to milliseconds: 12 hours gives
		// 12*60*60*1000 = 43,200,000 ms, and the shield counts as active up to and including that
		// elapsed time.
		return getTimeSinceShieldStarted() <= GameConfig.instance().SHIELD_DURATION_HOURS * 60L * 60L * 1000L;
	}
	
	/**
	 * Returns the level matching the experience of the current game data
	 */
	public int getCalculatedLevel() {
		// Reads experience from the global game data, while getLevel below reads this instance's
		// own profile.
		return Perets.progressionData.getLevel(Perets.gameData().profile.experience);
	}

    public int getLevel()
    {
        return Perets.progressionData.getLevel(profile.experience);
    }

	public Integer getOffenceCapacity() {
		// Unboxes the level field, so level must be set before either capacity is asked for.
		return Perets.progressionData.getLevelData(level).offenceCapacity;
	}

	public Integer getDefenceCapacity() {
		return Perets.progressionData.getLevelData(level).defenceCapacity;
	}

	public long getGoldCapacity() {
		return 1000000;
	}
	
	public Long getFoodCapacity() {
		return 1L;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Object.clone gives a shallow copy in which maps and models are shared with the original;
		// use copy() for an independent instance.
		return super.clone();
	}
	
	public Evostar copy()
	{
		// Serializing and parsing again yields fresh maps and models that share nothing with this
		// instance.
		Gson gson = GsonHelper.gson();
		String json = gson.toJson(this);
		Evostar copyof = gson.fromJson(json, Evostar.class);
		// The parsed decks are not yet linked to the new collectibles map, so bake must run before
		// the copy is used.
		copyof.bake();
		return copyof;
	}
	
	public void bake() {
		// Does nothing unless both maps exist; each deck receives the same collectibles map to
		// resolve its cards against.
		if(this.foundCollectiblesList != null && this.attackDecks != null)
		{
			for (AttackDeck attackdeck : this.attackDecks.values()) {
				attackdeck.bake(this.foundCollectiblesList);
			}
		}
	}
	
	public FoundCollectiblesModel getFoundCollectibleBySerial(int serial) {
		// Looks up by map key and returns null for a missing key or a null map.
		return this.foundCollectiblesList != null && this.foundCollectiblesList.containsKey(serial) ? this.foundCollectiblesList.get(serial) : null;	
	}
	
	public FoundCollectiblesModel getFoundCollectibleBySerialNum(int serial) {
		// Scans the values by their serialNumber field rather than the map key, and skips entries
		// whose totalFound is 0.
		for (Integer collectibleKey : this.foundCollectiblesList.keySet()) {
			if (this.foundCollectiblesList.get(collectibleKey).serialNumber == serial && this.foundCollectiblesList.get(collectibleKey).totalFound > 0) {
				return this.foundCollectiblesList.get(collectibleKey);
			}
		}
		return null;
	}
	
	public boolean wasCollectibleFoundBySerial (int serial) {
		return this.foundCollectiblesList.get(serial) != null && this.foundCollectiblesList.get(serial).totalFound != 0; 
	}
	
	public void addCollectible(CollectiblesDataModel newCollectible, int amount)
	{
		int collSerial = newCollectible.serialNumber;
		// An entry whose totalFound is 0 is treated as absent and replaced, so the amount is added
		// only to a collectible already owned.
		if (this.foundCollectiblesList.get(collSerial) != null && this.foundCollectiblesList.get(collSerial).totalFound != 0)
		{
			foundCollectiblesList.get(collSerial).totalFound+=amount;
		}
		else
		{
			// The new entry starts at level 1 with totalFound equal to the given amount.
			foundCollectiblesList.put(collSerial, new FoundCollectiblesModel(amount, newCollectible.serialNumber, true, 1));
			
			Log2.logDebug("Collectibles: ", "Found a new " + newCollectible.name + " total of 1 level: 1");
		}
	}
	
	public void openChest(int chestSlotIndex) {
		
		// Opening history is keyed by the chest level's serial number, not by the slot index.
		int chestGameIndex = this.chestSlots.get(chestSlotIndex).getChestLevel().getSerialNumber();

		int openedAmount = 0;
		int amountFound = 0;
		int quickOpenedAmount = 0;

		// Missing history or null counters count as 0; with 4 previous openings the new record
		// stores 5, keeping amountFound and quickOpenedAmount unchanged.
		if (this.chestsOpenedHistory.get(chestGameIndex) != null) {
			openedAmount = this.chestsOpenedHistory.get(chestGameIndex).openedAmount == null ? 0 : this.chestsOpenedHistory.get(chestGameIndex).openedAmount;
			amountFound = this.chestsOpenedHistory.get(chestGameIndex).amountFound == null ? 0 : this.chestsOpenedHistory.get(chestGameIndex).amountFound;
			quickOpenedAmount = this.chestsOpenedHistory.get(chestGameIndex).quickOpenedAmount == null ? 0 : this.chestsOpenedHistory.get(chestGameIndex).quickOpenedAmount;
		}

		this.chestsOpenedHistory.put(chestGameIndex, new ChestOpenInfo(amountFound, openedAmount + 1, quickOpenedAmount));
		// Prizes are handed to PlayerData after the history is written; the slot itself is not
		// cleared here.
		PlayerData.addChestPrizes(this.chestSlots.get(chestSlotIndex).getPrizes());
		int nextChestGameIndex = chestGameIndex + 1;
	}
	
	/**
	 * Adds the chest's prizes to the local game data without updating the server
	 */
	public void getLootFromChestNoServerUpdate(ChestPrizeModel chestPrizes) {
		
		if(chestPrizes != null && Perets.gameData() != null)
		{
			if(chestPrizes.gold != null)
			{
				// Gold is capped at 1,000,000: 999,500 plus a prize of 1,000 stores 1,000,000.
				Perets.gameData().resources.gold = Math.min(Perets.gameData().resources.gold + chestPrizes.gold, getGoldCapacity());
			}
			
			if(chestPrizes.food != null)
			{
				// Food is capped by getFoodCapacity, which is 1, so food never ends above 1
				// through this path.
				Perets.gameData().resources.food = Math.min(Perets.gameData().resources.food + chestPrizes.food, getFoodCapacity());
			}
			
			if(chestPrizes.gems != null)
			{	
				// Gems are added with no cap.
				Perets.gameData().resources.gems += chestPrizes.gems;
			}

	        if(chestPrizes.collectibles != null)
	        {
	            for (int i = 0; i < chestPrizes.collectibles.size(); i++) 
	            {
	            	// Each prize entry is resolved to its collectible definition by prizeIndex in
	            	// the static collectibles list and then added with its amount.
	            	Perets.gameData().addCollectible(Perets.StaticCollectiblesListData.result.getBySerial(chestPrizes.collectibles.get(i).prizeIndex), chestPrizes.collectibles.get(i).amount);
				}
	        }
	        
	        // Posts a ResourceHolder event so subscribers can react to the changed resources, and
	        // only when prizes and game data are both present.
	        EventBus.post(new ResourceHolder());
		}
	}	
	
	/**
	 * Checks if there are any closed chests
	 */
	public boolean areThereClosedChests() {
		
		if(chestSlots != null)	
		{
			// The null check is on this instance, but the scan reads the slots of the global game
			// data.
			for (ChestSlotData chest : Perets.gameData().chestSlots.values()) {
				if(chest != null && chest.getState().equals(ChestState.CLOSED)){
					return true;
				}
			}
			
		}
		return false;
	}
	
	/**
	 * Checks if there are any chests that should be opened
	 */
	public boolean areThereOpenedChests() {
		
		if(chestSlots != null)	
		{
			for (ChestSlotData chest : Perets.gameData().chestSlots.values()) {
				if(chest != null && chest.getState().equals(ChestState.OPENED)){
					return true;
				}
			}
			
		}
		return false;
	}
	
	/**
	 * Checks if there are any chests that are being currently opened 
	 * or are ready to open
	 */
	public boolean areThereNearOpenOrOpenChests() {
		boolean any = false;
		
		if(chestSlots != null)	
		{
			for (ChestSlotData chest : Perets.gameData().chestSlots.values()) {
				// Counts a slot as OPENED or IN_PROGRESS and stops at the first match.
				if(chest != null && (chest.getState().equals(ChestState.OPENED) || chest.getState().equals(ChestState.IN_PROGRESS))){
					any = true;
					break;
				}
			}
			
		}

		return any;
	}

	
	public int getCurrentOpeningChestSlotIndex()
	{
		// Returns the lowest slot index whose chest is in open progress, or -1 when none is.
		for (int i = 0; i < GameConfig.instance().NUM_OF_CHESTS_SLOTS; i++) 
		{
			if(chestSlots.get(i) != null && chestSlots.get(i).isInOpenProgress())
			{
				return i;
			}
		}
		
		return -1;
	}
	
	public int getChestInProgress(){
		for (int i = 0; i < GameConfig.instance().NUM_OF_CHESTS_SLOTS; i++) {
			// Also returns the first slot index with no chest, so a result other than -1 does not
			// prove a chest is opening.
			if(chestSlots.get(i) == null || chestSlots.get(i).isInOpenProgress()){
				return i;
			}
		}
		return -1;
	}
	
	
	public ChestSlotData getCurrentOpeningChestData()
	{
		for (int i = 0; i < GameConfig.instance().NUM_OF_CHESTS_SLOTS; i++) 
		{
			if(chestSlots.get(i) != null && chestSlots.get(i).isInOpenProgress())
			{
				return chestSlots.get(i);
			}
		}
		
		return null;
	}
	
	public int getAvailableChestSlotIndex()
	{
		for (int i = 0; i < GameConfig.instance().NUM_OF_CHESTS_SLOTS; i++) 
		{
			// A slot with no entry or an empty chest is free; the lowest free index wins and -1
			// means all slots are taken.
			if(chestSlots.get(i) == null || chestSlots.get(i).isEmpty())
			{
				return i;
			}
		}
		
		return -1;
	}
	
	/***
	 * Increments the gems of the current game data locally
	 * @param amount The amount to increment gems by
	 */
	public void getAmbrosiaGUIOnly(long amount){Perets.gameData().resources.gems += amount;} 
	
	
	
	
/* ---------------------------------------------------------- START OF CHESTS FUNCTIONALITY -------------------------------------------------------------------- */
	
	public boolean canStartOpenChest(){
		return true;
	}
	
	public boolean canStartOpenChest(int slotIndex){

		// A slot with no chest also counts as startable.
		return (chestSlots.get(slotIndex) == null || !chestSlots.get(slotIndex).isInOpenProgress());
	}
	
	public void printChestsLog(){

		Log2.logDebug("Chests Slots","Slot  |   Type  |   Time Started  |   is new  |   is Occupied |   is in progress" );
		// Dereferences every slot from 0 to NUM_OF_CHESTS_SLOTS-1, so each of those indices must
		// hold a chest; the "is new" column prints isClosed.
		for (int i = 0; i < GameConfig.instance().NUM_OF_CHESTS_SLOTS; i++) {
			Log2.logDebug("Chests Slots", i + "   |   " + chestSlots.get(i).getChestLevel() + "    |   " + chestSlots.get(i).openStartTime + "    |   " + (chestSlots.get(i).isClosed() ? "Yes" : "No") + "   |   " + (!chestSlots.get(i).isEmpty() ? "Yes" : "No") + "    |   " + (chestSlots.get(i).isInOpenProgress() ? "Yes" : "No" ));
		}
			
	}

	/**
	 * Returns the slot index holding the given chest, or -1 if none does
	 */
	private int getChestSlotIndex(ChestSlotData chestSlot)
	{
		if(chestSlots != null)
		{
			for (int i = 0; i < GameConfig.instance().NUM_OF_CHESTS_SLOTS; i++) 
			{
				ChestSlotData slotData = chestSlots.get(i);
				// Matches by equals rather than by map key because the caller only holds the slot
				// value.
				if(slotData != null && slotData.equals(chestSlot))
				{
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Marks the chests whose open progress should finish as ready to open
	 */
	private void finishChestsProgressIfNeeded (boolean forceFinish)
	{
		// Without forceFinish nothing is checked, so a slot whose timer ran out stays unchanged
		// until a forced call.
		if(forceFinish)
		{
			for (ChestSlotData chestSlot : chestSlots.values()) 
			{
				if(chestSlot.shouldFinishProgress())
				{
                    // The slot index is needed because PlayerData.chestReadyToOpen takes an index,
                    // not the slot data.
                    int chestindex = getChestSlotIndex(chestSlot);
                    if(chestindex != -1)
                    {
                        PlayerData.chestReadyToOpen(chestindex);
                    }
				}
			}
		}
	}
	
	public void finishProgressIfNeeded (boolean forceFinish) {
        if(chestSlots != null)
        {
		    finishChestsProgressIfNeeded(forceFinish);
        }
	}

    
    public long getTimeSinceShieldStarted()
    {
        // Milliseconds since the shield started; shieldEnabledTime must be non-null or unboxing
        // throws.
        return Perets.now() - this.shieldEnabledTime;
    }
    
    public boolean isAttackedAlready(OpponentIdentificationModel opponent){
    	
    	// A null map counts as already attacked, so the caller treats the opponent as unavailable.
    	if (this.attackedFriends.attackedFriends != null){
    		for(UsedFriend sf : this.attackedFriends.attackedFriends.values()){
        		// Only the first entry with this id decides: true if it was used less than
        		// CAN_USE_FRIEND_COMMANDER_TIME ago, otherwise false.
        		if(sf.friendId.equals(opponent._id)){
        			if (Perets.now() - sf.lastUsed < GameConfig.instance().CAN_USE_FRIEND_COMMANDER_TIME){
        				return true;
        			}
        			return false;
        		}
        	}
    	}
    	else {
    		return true;
    	}
    	return false;
    }
    
    public boolean isUsedAlready(OpponentIdentificationModel opponent){
    	
    	if (this.usedFriends.usedFriends != null){
    		for(UsedFriend sf : this.usedFriends.usedFriends.values()){
        		if(sf.friendId.equals(opponent._id)){
        			if (Perets.now() - sf.lastUsed < GameConfig.instance().CAN_USE_FRIEND_COMMANDER_TIME){
        				return true;
        			}
        			return false;
        		}
        	}
    	}
    	else {
    		return true;
    	}
    	return false;
    }
    
    public void setAsUsed(OpponentIdentificationModel opponent){
    	
    	// The sync object is told before the local map changes.
    	PlayerData.syncActionObject.updateUsedFriend(opponent._id);
    	
    	// An existing entry for this friend only has its timestamp refreshed.
    	for(Integer friendIndex : this.usedFriends.usedFriends.keySet()){
    		if(this.usedFriends.usedFriends.get(friendIndex).friendId.equals(opponent._id)){
    			this.usedFriends.usedFriends.get(friendIndex).lastUsed = Perets.now();
    			return;
    		}
    	}
    	
    	for(Integer friendIndex : this.usedFriends.usedFriends.keySet()){
    		// Otherwise the first entry whose friendId is the empty string is reused for this
    		// friend.
    		if(this.usedFriends.usedFriends.get(friendIndex).friendId.equals("")){
    			this.usedFriends.usedFriends.get(friendIndex).friendId = opponent._id;
    			this.usedFriends.usedFriends.get(friendIndex).lastUsed = Perets.now();
    			return;
    		}
    	}
    	
    	// When no entry matched the new key is the current size: with keys 0, 1 and 2 the friend
    	// is stored under 3.
    	this.usedFriends.usedFriends.put(this.usedFriends.usedFriends.keySet().size(), new UsedFriend(opponent._id, Perets.now()));
    }
    
    public void setAsAttacked(OpponentIdentificationModel opponent){
    	
    	// Follows the same three steps as setAsUsed but on the attacked-friends map and its sync
    	// call.
    	PlayerData.syncActionObject.updateAttackedFriend(opponent._id);
    	
    	for(Integer friendIndex : this.attackedFriends.attackedFriends.keySet()){
    		if(this.attackedFriends.attackedFriends.get(friendIndex).friendId.equals(opponent._id)){
    			this.attackedFriends.attackedFriends.get(friendIndex).lastUsed = Perets.now();
    			return;
    		}
    	}
    	
    	for(Integer friendIndex : this.attackedFriends.attackedFriends.keySet()){
    		if(this.attackedFriends.attackedFriends.get(friendIndex).friendId.equals("")){
    			this.attackedFriends.attackedFriends.get(friendIndex).friendId = opponent._id;
    			this.attackedFriends.attackedFriends.get(friendIndex).lastUsed = Perets.now();
    			return;
    		}
    	}
    	
    	this.attackedFriends.attackedFriends.put(this.attackedFriends.attackedFriends.keySet().size(), new UsedFriend(opponent._id, Perets.now()));
    }
    
    public AttackDeck getSelectedOffenseDeck(){
    	if(attackDecks != null && selectedAttackDeck != null){
    		// May return null when the selected index has no deck in the map.
    		return attackDecks.get(selectedAttackDeck);
    	}
    	else{
    		// Without decks or a selection, a new deck with null cards is returned instead of
    		// null.
    		AttackDeck defaultAttackDeck = new AttackDeck();
        	defaultAttackDeck.cards = null;
    		return defaultAttackDeck;
    	}
    }
    
    public PastWarModel getLastClanWar(){
    	
    	PastWarModel lastPastWar = null;
    	// Starting from Long.MIN_VALUE lets the first war always win; on equal start times the
    	// earlier one in the list is kept.
    	long highestWarTime = Long.MIN_VALUE;
    	
    	// Returns null when no clan data, war data or past wars are loaded.
    	if (Perets.currClanData == null || Perets.currClanData.war == null || Perets.currClanData.war.past == null){
    		return lastPastWar;
    	}
    	
    	for(PastWarModel past : Perets.currClanData.war.past){
    		if (past.startTime > highestWarTime) {
    			lastPastWar = past;
    			highestWarTime = lastPastWar.startTime;
    		}
    	}
    	
    	return lastPastWar;
    }
    
    
    /**
     * Checks if the user has any type of clan
     */
    public boolean userHasClan (){
    	
    	// An empty fleetId counts the same as no clan.
    	return this.fleetId != null && !this.fleetId.equals("");
    }
    
    /**
     * Checks if the user is the clan leader
     */
    public boolean isUserClanLeader()
    {
    	// Relies on Perets.currClanData being loaded whenever fleetId is set, and compares its
    	// creator with the current user id.
    	return this.userHasClan() && Perets.currClanData.creator.equals(Perets.getUserId());
    }
    
    public float getLevelProgressPercent()
    {
    	float percent = 0f;
    	
    	
    	// At or past the XP requirement of the last level the result is 0 rather than 100.
    	if (Perets.gameData().profile.experience >= Perets.progressionData.getXPRequirement(Perets.progressionData.levels.size() - 1)){
    		//Player is at the max level - XP progress represents 0
    		
    		percent = 0f;
    	}
    	else{
    		
    		int nextLevelXPReq = Perets.progressionData.getXPRequirement(Perets.gameData().level + 1);
        	
        	float levelXPDiff = nextLevelXPReq - Perets.progressionData.getXPRequirement(Perets.gameData().level);
        	float xpLeft = nextLevelXPReq - Perets.gameData().profile.experience;

        	// With requirements 100 for the current level and 300 for the next and 150 experience,
        	// (150-100)/200*100 gives 25; dividing by the float difference keeps the fraction.
        	percent = ((Perets.gameData().profile.experience - Perets.progressionData.getXPRequirement(Perets.gameData().level))/levelXPDiff) * 100;
    	}
    	
    	return percent;
    }
    
    public boolean getChangedName()
    {
    	// Any rename count other than 0 counts as a changed name.
    	return this.profile.history.changedNameTimes != 0;  
    }
    
    public boolean didFinishTutorialFights()
    {
    	// numOfAttacks must be non-null or unboxing throws.
    	return (this.numOfAttacks >= GameConfig.instance().AMOUNT_OF_TUTORIAL_BATTLES);
    }

    /**
	 * @return true if the user was migrated to the new trophies but hasn't seen the migration window yet
	 */
	public boolean needTrophiesMigration (){
    	// Each flag is null-checked first, so missing data yields false instead of an exception.
    	return profile != null && profile.haveSeenMigrateToNewTrophiesWindow != null && !profile.haveSeenMigrateToNewTrophiesWindow &&  profile.wasMigratedToNewTrophies != null && profile.wasMigratedToNewTrophies;
	}
}
