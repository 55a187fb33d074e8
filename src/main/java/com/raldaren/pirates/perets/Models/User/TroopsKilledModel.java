package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.perets.Models.WarriorType;

/**
 * Model representing an amount of dead units from a certain warrior type
 */
public class TroopsKilledModel
{
	public WarriorType warriorType;
	public Long amount;

	/**
	 * Stores both values as given; a null amount is kept as null.
	 */
	public TroopsKilledModel(WarriorType type, Long amount)
	{
		this.warriorType = type;
		this.amount = amount;
	}
}
