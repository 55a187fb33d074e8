/*
 * Maps a warrior type to a scale factor: bandits 0.4, sea_giant 0.25, every other type 0.5.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.raldaren.pirates.perets.Models.WarriorType;

public class CharacterScaleHelper
{
	public static float getCharacterScale(WarriorType type)
	{
		float result = 0.5f;
		switch (type)
		{
			case bandits:
				result = 0.4f;
				break;
			case sea_giant:
				result = 0.25f;
		}
		return result;
	}
}
