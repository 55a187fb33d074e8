package com.raldaren.pirates.perets;

/**
 * Posted when a card was upgraded to level.
 */
public class CardUpgradedEvent
{
	public int serialNumber;
	public int level;

	public CardUpgradedEvent(int serialNumber, int level)
	{
		this.serialNumber = serialNumber;
		this.level = level;
	}
}
