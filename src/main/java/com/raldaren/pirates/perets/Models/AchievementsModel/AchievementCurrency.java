/*
 * Enumerates the six values an AchievementModel's currency field can take.
 */
package com.raldaren.pirates.perets.Models.AchievementsModel;

public enum AchievementCurrency
{
    skulls,
    gold,
    buccaneer,
    captain,
    island,
    level;
}
