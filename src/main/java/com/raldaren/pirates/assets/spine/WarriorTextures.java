/*
 * Picks a single texture region to stand for a warrior type at a given level. getRegion dispatches
 * on the type to private tier helpers, which split levels into seven bands; each band maps to one
 * numbered GameAssets region. The three spell types instead take a level-1 building frame from
 * TextureCache. Null and unlisted types get a new empty TextureRegion rather than null.
 */
package com.raldaren.pirates.assets.spine;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.TextureCache;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.WarriorType;

public class WarriorTextures
{

	/**
	 * Ignores level and always takes frame 1 of the freeze building.
	 */
	private static TextureRegion getFreezeRegion()
	{
		return TextureCache.buildingFrameRegion(BuildingType.specialsFreeze, 1);
	}

	private static TextureRegion getBuccaneerRegion(int level)
	{
		// Bands: up to 3 gives 1, 4 to 7 gives 2, 8 to 11 gives 3, 12 to 17 gives 4, 18 to 20
		// gives 5, 21 to 27 gives 6, and above 27 gives 7. For example, level 12 gives soldier4,
		// and 0 or negative levels land in the first band.
		TextureRegion retVal = GameAssets.instance.soldier1;

		if (level <= 3)
		{
			retVal = GameAssets.instance.soldier1;
		} else if (level > 3 && level <= 7)
		{
			retVal = GameAssets.instance.soldier2;
		} else if (level > 7 && level <= 11)
		{
			retVal = GameAssets.instance.soldier3;
		} else if (level > 11 && level <= 17)
		{
			retVal = GameAssets.instance.soldier4;
		} else if (level > 17 && level <= 20)
		{
			retVal = GameAssets.instance.soldier5;
		} else if (level > 20 && level <= 27)
		{
			retVal = GameAssets.instance.soldier6;
		} else if (level > 27)
		{
			retVal = GameAssets.instance.soldier7;
		}

		return retVal;
	}

	private static TextureRegion getSkeletonRegion(int level, boolean skeleton)
	{
		// Uses the same bands as the buccaneer. skeleton true uses the commanderM set and false
		// the commanderF set; in the false case, levels 4 to 7 give commanderF1Copy.
		TextureRegion retVal = GameAssets.instance.commanderM1;

		if (level <= 3)
		{
			retVal = skeleton ? GameAssets.instance.commanderM1 : GameAssets.instance.commanderF1;
		} else if (level > 3 && level <= 7)
		{
			retVal = skeleton ? GameAssets.instance.commanderM2 : GameAssets.instance.commanderF1Copy;
		} else if (level > 7 && level <= 11)
		{
			retVal = skeleton ? GameAssets.instance.commanderM3 : GameAssets.instance.commanderF3;
		} else if (level > 11 && level <= 17)
		{
			retVal = skeleton ? GameAssets.instance.commanderM4 : GameAssets.instance.commanderF4;
		} else if (level > 17 && level <= 20)
		{
			retVal = skeleton ? GameAssets.instance.commanderM5 : GameAssets.instance.commanderF5;
		} else if (level > 20 && level <= 27)
		{
			retVal = skeleton ? GameAssets.instance.commanderM6 : GameAssets.instance.commanderF6;
		} else if (level > 27)
		{
			retVal = skeleton ? GameAssets.instance.commanderM7 : GameAssets.instance.commanderF7;
		}

		return retVal;
	}

	public static TextureRegion getRegion(WarriorType warriorType, int level)
	{
		TextureRegion region = null;

		// A null type yields an empty region instead of throwing in the switch.
		if (warriorType == null)
		{
			region = new TextureRegion();
		} else
			switch (warriorType)
			{
				case skeletons:
					region = getSkeletonRegion(level, true);
					break;
				case pirate:
					region = getSkeletonRegion(level, false);
					break;
				case buccaneer:
					region = getBuccaneerRegion(level);
					break;
				case sharpshooter:
					region = getSharpshooterRegion(level);
					break;
				case bombardiers:
					region = getBombardierRegion(level);
					break;
				case sea_giant:
					region = getSeaGiantRegion(level);
					break;
				case bandits:
					region = getBanditRegion(level);
					break;
				case marauder:
					region = getMarauderRegion(level);
					break;
				// Harpooner reuses the sharpshooter art, and crabs below reuse the buccaneer art.
				case harpooner:
					region = getSharpshooterRegion(level);
					break;
				case crabs:
					region = getBuccaneerRegion(level);
					break;
				
				
				// Spell types ignore level and read frame 1 of their building from TextureCache.
				case specialsFireball:
					region = getFireballRegion();
					break;
				case specialsFreeze:
					region = getFreezeRegion();
					break;
				case specialsLighting:
					region = getLightingRegion();
					break;

				// Types with no case, for example mermaid or squid, get an empty region.
				default:
					region = new TextureRegion();
					break;
			}

	
		return region;
	}

	private static TextureRegion getFireballRegion()
	{
		return TextureCache.buildingFrameRegion(BuildingType.specialsFireball, 1);
	}

	/**
	 * Serves both sharpshooter and harpooner with the same seven bands as getBuccaneerRegion; for
	 * example, level 20 gives archer5.
	 */
	private static TextureRegion getSharpshooterRegion(int level)
	{
		TextureRegion retVal = GameAssets.instance.archer1;

		if (level <= 3)
		{
			retVal = GameAssets.instance.archer1;
		} else if (level > 3 && level <= 7)
		{
			retVal = GameAssets.instance.archer2;
		} else if (level > 7 && level <= 11)
		{
			retVal = GameAssets.instance.archer3;
		} else if (level > 11 && level <= 17)
		{
			retVal = GameAssets.instance.archer4;
		} else if (level > 17 && level <= 20)
		{
			retVal = GameAssets.instance.archer5;
		} else if (level > 20 && level <= 27)
		{
			retVal = GameAssets.instance.archer6;
		} else if (level > 27)
		{
			retVal = GameAssets.instance.archer7;
		}

		return retVal;
	}

	/**
	 * Takes no level; the bolt region comes straight from TextureCache.
	 */
	private static TextureRegion getLightingRegion()
	{

		return TextureCache.lightingBoltRegion();
	}

	private static TextureRegion getBombardierRegion(int level)
	{
		// Same bands as getBuccaneerRegion; for example, level 8 gives tank3.
		TextureRegion retVal = GameAssets.instance.tank1;

		if (level <= 3)
		{
			retVal = GameAssets.instance.tank1;
		} else if (level > 3 && level <= 7)
		{
			retVal = GameAssets.instance.tank2;
		} else if (level > 7 && level <= 11)
		{
			retVal = GameAssets.instance.tank3;
		} else if (level > 11 && level <= 17)
		{
			retVal = GameAssets.instance.tank4;
		} else if (level > 17 && level <= 20)
		{
			retVal = GameAssets.instance.tank5;
		} else if (level > 20 && level <= 27)
		{
			retVal = GameAssets.instance.tank6;
		} else if (level > 27)
		{
			retVal = GameAssets.instance.tank7;
		}

		return retVal;
	}

	private static TextureRegion getBanditRegion(int level)
	{
		// Same bands as getBuccaneerRegion; for example, level 28 gives horseman7.
		TextureRegion retVal = GameAssets.instance.horseman1;

		if (level <= 3)
		{
			retVal = GameAssets.instance.horseman1;
		} else if (level > 3 && level <= 7)
		{
			retVal = GameAssets.instance.horseman2;
		} else if (level > 7 && level <= 11)
		{
			retVal = GameAssets.instance.horseman3;
		} else if (level > 11 && level <= 17)
		{
			retVal = GameAssets.instance.horseman4;
		} else if (level > 17 && level <= 20)
		{
			retVal = GameAssets.instance.horseman5;
		} else if (level > 20 && level <= 27)
		{
			retVal = GameAssets.instance.horseman6;
		} else if (level > 27)
		{
			retVal = GameAssets.instance.horseman7;
		}

		return retVal;
	}

	private static TextureRegion getSeaGiantRegion(int level)
	{
		// Uses its own lower bands: up to 1 gives 1, 2 to 5 gives 2, 6 to 9 gives 3, 10 to 13
		// gives 4, 14 to 20 gives 5, 21 to 27 gives 6, and above 27 gives 7. For example, level 3
		// gives elephant2, where the other types would still give tier 1.
		TextureRegion retVal = GameAssets.instance.elephant1;

		if (level <= 1)
		{
			retVal = GameAssets.instance.elephant1;
		} else if (level > 1 && level <= 5)
		{
			retVal = GameAssets.instance.elephant2;
		} else if (level > 5 && level <= 9)
		{
			retVal = GameAssets.instance.elephant3;
		} else if (level > 9 && level <= 13)
		{
			retVal = GameAssets.instance.elephant4;
		} else if (level > 13 && level <= 20)
		{
			retVal = GameAssets.instance.elephant5;
		} else if (level > 20 && level <= 27)
		{
			retVal = GameAssets.instance.elephant6;
		} else if (level > 27)
		{
			retVal = GameAssets.instance.elephant7;
		}

		return retVal;
	}

	private static TextureRegion getMarauderRegion(int level)
	{
		// Same bands as getBuccaneerRegion; for example, level 17 gives sorceress4 and 18 gives
		// sorceress5.
		TextureRegion retVal = GameAssets.instance.sorceress1;

		if (level <= 3)
		{
			retVal = GameAssets.instance.sorceress1;
		} else if (level > 3 && level <= 7)
		{
			retVal = GameAssets.instance.sorceress2;
		} else if (level > 7 && level <= 11)
		{
			retVal = GameAssets.instance.sorceress3;
		} else if (level > 11 && level <= 17)
		{
			retVal = GameAssets.instance.sorceress4;
		} else if (level > 17 && level <= 20)
		{
			retVal = GameAssets.instance.sorceress5;
		} else if (level > 20 && level <= 27)
		{
			retVal = GameAssets.instance.sorceress6;
		} else if (level > 27)
		{
			retVal = GameAssets.instance.sorceress7;
		}

		return retVal;
	}

}
