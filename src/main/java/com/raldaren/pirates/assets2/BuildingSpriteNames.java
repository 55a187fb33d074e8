/*
 * Builds a sprite file name from type and level: the three special types get fixed prefixes,
 * others none, e.g. specialsFreeze level 2 gives "specialsIceball2.png".
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.perets.Models.User.BuildingType;

public class BuildingSpriteNames
{
	public static String buildingSpriteName(BuildingType role, int level)
	{
		String spriteName = "";
		
		switch (role) {
			case specialsFireball:
				spriteName = "specialsFireball";
				break;
			case specialsFreeze:
				spriteName = "specialsIceball";
				break;
			case specialsDestroyer:
				spriteName = "lighting";
				break;
			default:
				break;
		}
		
		return spriteName + level + ".png";
	}
}
