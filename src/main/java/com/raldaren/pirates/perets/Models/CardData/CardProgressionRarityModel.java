/*
 * Progression table for one rarity: its name, its starting level and its per-level entries keyed
 * by level number.
 */
package com.raldaren.pirates.perets.Models.CardData;

import java.util.HashMap;

public class CardProgressionRarityModel {
	
	public String rarity;
	public Integer startingLevel;
	public HashMap<Integer,CardProgressionLevelModel> levels = new HashMap<Integer,CardProgressionLevelModel>(15);
}
