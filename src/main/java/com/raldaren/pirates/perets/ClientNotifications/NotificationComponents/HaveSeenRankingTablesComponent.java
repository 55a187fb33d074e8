/*
 * Gives 1 while the profile's ranking-tables flag is false, and 0 once it is true or whenever that
 * data is missing.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

import com.raldaren.pirates.perets.Perets;

public class HaveSeenRankingTablesComponent extends NotificationComponent 
{
	@Override
	public int update()
	{
		// The flag is a boxed Boolean, so it is null-checked before being unboxed.
		if(Perets.gameData() != null && Perets.gameData().profile != null && Perets.gameData().profile.haveSeenRankingTables != null)
		{
			return  (!Perets.gameData().profile.haveSeenRankingTables) ? 1 : 0;	
		}
		else
		{
			return 0;
		}
		
		
	}
	
	
}
