package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.WarriorType;

/**
 * How many warriors of one type, and at which level, a wave brings.
 */
public class WarriorsData
{
	public Integer numberOfSoldiers;
	public Integer Level;
	public WarriorType charType;

	public WarriorsData(int numberOfSoldiers, int level, WarriorType charType)
	{
		this.numberOfSoldiers = numberOfSoldiers;
		this.Level = level;
		this.charType = charType;
	}
}
