/*
 * Stores a player's history: counters, lifetime gold and food totals, achievements, rating
 * prompts, and purchase records.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

import com.raldaren.pirates.perets.Models.PeretsHashMap;

import java.util.ArrayList;

public class HistoryModel {
    public Long changedNameTimes;
    public LastDatesModel lastDates;
    public Long totalGoldEarned;
    public Long totalFoodEarned;
    public Long totalGoldSpent;
    public Long totalFoodSpent;
    public ArrayList<CompletedAchievementModel> achievementsCompleted;
    public String feedbackHistory;
    public RankUsProfileModel rankus = new RankUsProfileModel();
    public LikeUsProfileModel likeus = new LikeUsProfileModel();
    public PeretsHashMap<String,Integer> purchaseHistory = new PeretsHashMap<>();
    public PeretsHashMap<String,Integer> purchaseClickHistory = new PeretsHashMap<>();
    public Long replaysWatched;
    public Long replaysWrongCount;

    public PeretsHashMap<String,Long> specialOfferHistory = new PeretsHashMap<>();
    
    /**
     * Only `lastDates` is created here. Other fields without an initializer, such as
     * `achievementsCompleted` or `totalGoldEarned`, stay null until set.
     */
    public HistoryModel() {
        
        this.lastDates = new LastDatesModel();
    }

    // did the user ever buy something in the game?
    public boolean didPurchase() {
        boolean ret = false;

        // The "anything" key acts as the overall purchase counter. The method is true only when
        // that counter exists and is above 0; a missing key or a count of 0 both give false.
        Integer totalPurchases = this.purchaseHistory.get("anything");

        if(totalPurchases != null && totalPurchases > 0) {
            ret = true;
        }

        return ret;
    }

}
