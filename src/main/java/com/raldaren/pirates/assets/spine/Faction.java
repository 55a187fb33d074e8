/*
 * Enumerates the four factions; ordinals follow declaration order.
 */
package com.raldaren.pirates.assets.spine;

public enum Faction
{	
	Peretian, Yevgenian,
	
	Leshem, Drorian;

}
