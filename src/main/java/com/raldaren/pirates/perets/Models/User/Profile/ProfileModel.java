/*
 * Top-level player profile that groups contact settings, battle statistics, resource counters,
 * timers, and nested models. All numeric and flag fields are boxed types, so they stay null until
 * they are assigned. Callers must check for null before unboxing them.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

import java.util.ArrayList;

public class ProfileModel
{

	public String						email;
	public String						language;
	
	public HistoryModel					history;

	public Integer					experience;
	public Integer					dailyQuestWins;
	public Integer					loseStreak;		// the current lose streak
	public Integer					totalWins;
	public Long							perfectWins;
	public Boolean 					wonWithoutLoosingSoldiers;
	public Boolean 					wonWith1Soldier;
	public Integer					totalBattles;

	public Long                     totalStolenGold;
	public Long                     totalStolenFood;

	public UpgradesModel			upgrades;
	
	public Boolean                  useLightTheme;
    
    public Float energyPercentage;
	
	public Float goldPercentage;
	
	public Long nextDailyQuestRewardToCollect;
	
	public Long nextFreeChestToCollect;
	
	public Double gemsPurchased;
	
	public Boolean hasAskedForPushPermissions;
	
	public PushNotificationSettings pushNotificationSettings;	
	
	public ArrayList<SpecialOfferModel> currentSpecialOffers;
	
	public Integer storeOpened;

    public Integer pushesSuccessRate;

    public Integer pushesSent;

    public Integer pushesSucceed;

    public Long availableFreeChests;

    public Boolean wasMigratedToNewTrophies;

    public Boolean haveSeenMigrateToNewTrophiesWindow;

    public Long lastFacebookInvitesRewardCollected;

    public Integer facebookRequestsSent;

    public Boolean haveSeenRankingTables;

    /**
     * Creates only the three nested models `history`, `upgrades` and `pushNotificationSettings`.
     * `currentSpecialOffers` and every scalar field stay null.
     */
    public ProfileModel()
	{
		this.history =  new HistoryModel();
		this.upgrades = new UpgradesModel();
		this.pushNotificationSettings = new PushNotificationSettings();
	}


}
