/*
 * Holds the foundAmountMultiplier and firstLevelUp values for a collectible.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

public class CollectiblesBonusModel
{
	public Double foundAmountMultiplier;
	public Integer firstLevelUp;
}
