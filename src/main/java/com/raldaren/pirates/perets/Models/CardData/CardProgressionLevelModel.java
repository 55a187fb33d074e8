/*
 * Upgrade figures for one card level: experience gained, cards needed and gold cost.
 */
package com.raldaren.pirates.perets.Models.CardData;

public class CardProgressionLevelModel {
	
	public Integer expGainForUpgrade;
	public Integer amountNeededForNextLevel;
	public Integer goldCostToUpgrade;
					
}
