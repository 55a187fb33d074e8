package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Results.PeretsResult;

import java.util.HashMap;

public class UserProgressionDataModel extends PeretsResult
{
	public Integer version;

	public HashMap<Integer, UserProgressionLevelData> levels = new HashMap<Integer,UserProgressionLevelData>(15);
	
	
	public UserProgressionDataModel(){}

	/**
	 * Returns the highest i in 1..levels.size()-1, the last level key, whose XP requirement is at
	 * most the argument, or -1 if none qualifies.
	 */
	public int getLevel(int level) {
		int endLevels = -1;
		
		for(int i=1 ; i<levels.size(); i++)
		{
			if (getXPRequirement(i)<=level)
			{
				endLevels = i;
			}
		}
		
		return endLevels;
	}

	/**
	 * Get the data for a specific level
	 * 
	 * @param level
	 *            The level to get the data for
	 * @return The level data
	 */
	public UserProgressionLevelData getLevelData(int level)
	{
		return this.levels.get(level);
	}
	
	public int getXPRequirement(int level) {
		// Any level at or beyond size-1 uses the requirement stored under key size-1.
		return levels.get(Math.min(level,  levels.size()-1)).XPrequirement;
	}

}
