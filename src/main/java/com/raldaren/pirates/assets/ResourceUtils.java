/*
 * Translates a ResourceType into one of three things: an icon from the game's shared GameAssets, a
 * string from the current localization, or a ResourcesEnum value. Each method is a switch that
 * returns directly from its mapped cases and breaks out to a final null for the rest, so callers
 * must handle null. A null type throws NullPointerException at the switch.
 */
package com.raldaren.pirates.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class ResourceUtils
{
	/**
	 * Reads PiratesGame.instance.services, so the game instance must be set up first. ENERGY uses
	 * the food icon, and STAMINA and TROPHIES break out and yield null.
	 */
	public static TextureRegion getResourceIcon(ResourceType type)
	{
		GameAssets ga = PiratesGame.instance.services;
		

		switch (type)
		{
			case GOLD:
				return ga.goldIcon;
			case ENERGY:
				return ga.foodIcon;
			case GEMS:
				return ga.gemsIcon;
			case STAMINA:
				break;
			case FREEZE:
				return ga.iceball;
			case FIREBALLS:
				return ga.fireball;
			case TROPHIES:
			{
				
				break;
			}

		}

		return null;
	}

	/**
	 * Text comes from whichever localization is current at call time, so the result follows a
	 * language switch. GEMS reads CRYSTALS, FREEZE and FIREBALLS read the two scroll strings, and
	 * STAMINA gives null.
	 */
	public static String getResourceName(ResourceType type)
	{
		GameAssets ga = PiratesGame.instance.services;

		switch (type)
		{
			case GOLD:
				return LocalizationHolder.getCurrentLocalization().GOLD;
			case ENERGY:
				return LocalizationHolder.getCurrentLocalization().ENERGY;
			case GEMS:
				return LocalizationHolder.getCurrentLocalization().CRYSTALS;
			case STAMINA:
				break;
			case FREEZE:
				return LocalizationHolder.getCurrentLocalization().SCROLL_0;
			case FIREBALLS:
				return LocalizationHolder.getCurrentLocalization().SCROLL_1;
			case TROPHIES:
			{
				return LocalizationHolder.getCurrentLocalization().TROPHIES;
			}

		}
		return null;
	}
	
	/**
	 * Only GOLD, ENERGY, GEMS and TROPHIES have a ResourcesEnum counterpart; STAMINA, FREEZE and
	 * FIREBALLS return null.
	 */
	public static ResourcesEnum getResourceEnum(ResourceType type)
	{
		switch (type)
		{
			case GOLD:
				return ResourcesEnum.gold;
			case ENERGY:
				return ResourcesEnum.food;
			case GEMS:
				return ResourcesEnum.gems;
			case STAMINA:
				break;
			case FREEZE:
				break;
			case FIREBALLS:
				break;
			case TROPHIES:
			{
				return ResourcesEnum.trophie;
			}
		}
		return null;
	}
}
