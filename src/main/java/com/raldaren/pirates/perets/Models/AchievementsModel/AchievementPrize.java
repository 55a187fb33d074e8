/*
 * Enumerates the five prize kinds an achievement's prizeType list may hold.
 */
package com.raldaren.pirates.perets.Models.AchievementsModel;

public enum AchievementPrize {
    gold,gems,chest,experience,card;
    
    
}
