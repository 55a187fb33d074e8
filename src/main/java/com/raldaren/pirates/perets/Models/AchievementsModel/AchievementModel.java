/*
 * Plain public-field data holder for one achievement: its name, titles, currency, action, active
 * flag, and lists of amounts and prizes.
 */
package com.raldaren.pirates.perets.Models.AchievementsModel;

import java.util.ArrayList;

public class AchievementModel
{
    public String achievementName;
    public ArrayList<String> title;
    public AchievementCurrency currency;	// (skulls, gold, buccaneer, captain, island, level)
    public Integer serialNumber;
    public AchievementAction action;
    public Boolean isActive;
    public ArrayList<Long> amount;
    public ArrayList<AchievementPrize> prizeType;
    /**
     * Each outer element is itself a list of integers, so one entry can carry several values.
     */
    public ArrayList<ArrayList<Integer>> prizeAmount;
    public ArrayList<ArrayList<Integer>> prizeChestIndex;
    public ArrayList<ArrayList<Integer>> prizeCardSerial;

}
