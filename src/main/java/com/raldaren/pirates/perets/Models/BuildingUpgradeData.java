/*
 * An ordered list of a building's upgrade levels, looked up by index within the configured maximum
 * level.
 */
package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.strings.GameConfig;

import java.util.ArrayList;

/**
 * A list of all the available upgrade levels of a specific warrior
 */
public class BuildingUpgradeData
{
	ArrayList<BuildingLevelData> levels;

	/**
	 * A negative level gives null and anything above BUILDING_MAX_LEVEL clamps to it; with a max
	 * of 10, level 12 reads levels.get(10), so the list needs at least max+1 entries.
	 */
	public BuildingLevelData get(int level)
	{
		if (level < 0)
		{
			return null;
		}

		if (level > GameConfig.getConfig().BUILDING_MAX_LEVEL)
		{
			return levels.get(GameConfig.getConfig().BUILDING_MAX_LEVEL);
		}

		return levels.get(Math.max(0, Math.min(level, GameConfig.getConfig().BUILDING_MAX_LEVEL)));
	}

	/**
	 * Returns the index of the first entry whose actualLevel exceeds userCreatedLevel; with
	 * actualLevels 1,1,3 and input 1 it returns 2, and with no such entry it returns the max
	 * level.
	 */
	public int getMaxAvailableLevel(int userCreatedLevel)
	{
		for (int i = 0; i < levels.size(); i++)
		{
			if (levels.get(i).actualLevel > userCreatedLevel)
			{
				return i;
			}
		}

		return GameConfig.getConfig().BUILDING_MAX_LEVEL;
	}

	public boolean isNewLevelUnlocked(int level)
	{
		for (BuildingLevelData defLevel : levels)
		{
			// The Integer unboxes, so this compares values, not references.
			if (defLevel.actualLevel == level)
			{
				return true;
			}
		}

		return false;
	}

}
