/*
 * Attack deck card that adds an amount to the serial it inherits.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

public class CardInAttackDeck extends CardInDeck
{
	public Integer amount;
	
	public CardInAttackDeck(int serialNumber, int amount)
	{
		this.serialNumber = serialNumber;
		this.amount = amount;
	}
}
