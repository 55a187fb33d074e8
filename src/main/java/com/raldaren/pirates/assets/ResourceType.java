/*
 * Resource kinds that ResourceUtils maps to icons, localized names and ResourcesEnum values.
 */
package com.raldaren.pirates.assets;

public enum ResourceType
{
	GOLD, ENERGY, TROPHIES, GEMS, STAMINA, FREEZE, FIREBALLS

}
