/*
 * Names the three action kinds an AchievementModel's action field can hold.
 */
package com.raldaren.pirates.perets.Models.AchievementsModel;

public enum AchievementAction
{
    Kill,
    Collect,
    Reach;
}
