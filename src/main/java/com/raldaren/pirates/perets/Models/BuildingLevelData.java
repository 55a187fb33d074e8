package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Models.User.FortressLevelData;

/**
 * Description of a single warrior upgrade (or troop upgrade) level
 */
public class BuildingLevelData {
	/**
	 * All fields are boxed, so any of them is null when absent from the data.
	 */
	public Integer actualLevel;
	public StatsModel buildingStats;
	public Long nextLevelPrice;
	public Long nextLevelWaitingSeconds;
	public StatsModel  warriorStats;
	public Integer warriorCap;
	public Long trainingPrice;
	public Long trainingTimeSec;
	public MainBuildingLevelData mainBuildingData;
	
	//fortress
	public FortressLevelData fortressData;
}
