/*
 * Finishes due timed progress on loaded game data; does nothing while Perets.gameData() is null.
 */
package com.raldaren.pirates.perets;

public class PeretsTimeUpdatesHelper
{
	static String TAG = "PeretsUpdateHelper";
	static float  timeCount;

	
	public static void PeriodicUpdate()
	{
		if(Perets.gameData() != null)
		{
			Perets.gameData().finishProgressIfNeeded(true);
		}
	}
}
