package com.raldaren.pirates.Enums;

/**
 * Enum for options what explanation to show
 * @GOLD
 * @FOOD
 * @SHIELD
 * @TROPHIES
 * @BUILDERS
 * @PLAYER
 */
public enum ExplanationOptions 
{ 
	GOLD, FOOD, SHIELD, TROPHIES, BUILDERS, PLAYER; 
};
