package com.raldaren.pirates.rewards;

/** Card rarity used to look up chest card counts */
public enum ChestRarity
{
	/**
	 * Lowercased names are the card-list keys, for example EPIC gives "epic".
	 */
	COMMON,
	RARE,
	EPIC,
	LEGENDARY
}
