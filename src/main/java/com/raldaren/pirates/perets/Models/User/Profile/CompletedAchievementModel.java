/*
 * Records an achievement's serial, the step reached and collectedPrizeForStep; the constructor
 * sets all three values.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

public class CompletedAchievementModel
{
	public Integer serialNumber;
	public Integer step;
	public Integer collectedPrizeForStep;
	
	public CompletedAchievementModel(Integer serialNumber, Integer step, Integer collectedPrizeForStep)
	{
		this.serialNumber = serialNumber;
		this.step = step;
		this.collectedPrizeForStep = collectedPrizeForStep;
	}
}
