/*
 * Prize entry pairing a prize index with an amount; the constructor leaves serialNumber null.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

public class CollectibleIndexAmount
{
	public Integer serialNumber;
	public Integer amount;
	public Integer prizeIndex;
	
	public CollectibleIndexAmount(int prizeIndex, int amount)
	{
		this.prizeIndex = prizeIndex;
		this.amount = amount;
	}
}
