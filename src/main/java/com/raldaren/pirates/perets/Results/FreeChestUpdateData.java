package com.raldaren.pirates.perets.Results;

/**
 * Holds the fields which indicate free chest data when opening a chest.
 */
public class FreeChestUpdateData
{
	/** How many free chests available (how many the user can open) */
	public Long availableChests;
	
	/** What is the last time user opend free chest */
	public Long lastCollected;
}
