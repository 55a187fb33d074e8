package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.strings.GameConfig;

import java.util.ArrayList;

public class UserLevelConstraintsData extends VersionedData {
  ArrayList<Integer> upgradesForLevel;

  public UserLevelConstraintsData() { }

  /**
   * Entry i of upgradesForLevel is the threshold for level i+2. For example, with [5,12,20] and a
   * max above 4: 3 gives 1, 7 gives 2, 12 gives 3, 25 gives 4.
   */
  public int calcUserLevel(int _currentUpgrades){
    int calculatedLevel = 1;

	  // Below the first threshold the user stays at level 1.
	  if(_currentUpgrades >= getUpgradesForUserLevel(1))
	  {
		  
		  // Go over all existing levels.
		  for (int i = 0 ;i < upgradesForLevel.size() - 1 ; i++)
		  {
		    // Check if in between two levels
		    if( upgradesForLevel.get(i) <= _currentUpgrades && upgradesForLevel.get(i+1) > _currentUpgrades)
		    {
		    	//i + 2 because the level equeals the index and : +1 because increase the level
		    	// We also must check that we won't exceed the defined levels.
		    	calculatedLevel = (i + 2 < GameConfig.get().MAX_USER_LEVEL) ? i + 2 : GameConfig.get().MAX_USER_LEVEL;
		    				    	
		    	return calculatedLevel;
		    }
		  }
		  
		  //If we arrive here then the user exceeded the amount of set levels
		  return (upgradesForLevel.size() + 1 < GameConfig.get().MAX_USER_LEVEL) ? upgradesForLevel.size() + 1 : GameConfig.get().MAX_USER_LEVEL;
	  }	  
    
    return calculatedLevel;
  }
  
  /**
   * Gets the number of upgrades required to reach a specified User Level
   * @param userLevel The level for which the number of required upgrades is desired
   * @return The number of upgrades needed to arrive at that level. For any user level that is above the Max User Level - the function returns MAX_INT.
   */
  public int getUpgradesForUserLevel(int userLevel)
  {
    // Levels at or above MAX_USER_LEVEL return Integer.MAX_VALUE, which no upgrade count reaches;
    // level 1 reads entry 0.
    return (userLevel < GameConfig.get().MAX_USER_LEVEL) ? upgradesForLevel.get(userLevel - 1) : Integer.MAX_VALUE;
  }
}
