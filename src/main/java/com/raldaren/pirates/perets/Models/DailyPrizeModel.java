package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Perets;

/**
 * 
 * Keep data regarding the daily prize
 */

public class DailyPrizeModel
{
	/**
	 * The number of days in a row the user brought prize (used to determine the prize)
	 */
	public Integer collectionStrick;

	/**
	 * The time when the user last collected daily prize
	 */
	public Long lastCollectedPrize;

	/**
	 * The total number of prizes the user collected since last launching (used to determine the prize)
	 */
	public Integer totalCollected;
	
	/**
	 * The amount of hours passed since latest daily prize collection
	 * @return
	 */
	public double getHourPassedDailyPrizeCollection()
	{
		// 3,600,000 ms per hour, so 90,000,000 ms gives 25 hours.
		return  ( getTimePassedSinceCollected() / 3600000f ) ;
	}
	
	/**
	 * The amount of time passed since last collected in millis
	 * @return
	 */
	public long getTimePassedSinceCollected()
	{
		// A null lastCollectedPrize counts as collected just now, giving 0 elapsed.
		return Perets.now() - (lastCollectedPrize != null ? lastCollectedPrize : Perets.now());
	}
	
	/**
	 * The amount of time remaining until daily prize collection
	 * @return
	 */
	public long getTimeRemainingDailyPrizeCollection()
	{
		// Here a null lastCollectedPrize counts as time 0, so the remaining time is clamped to 0.
		long remainingTime = 24 * 60 * 60 * 1000L - (Perets.now()-(lastCollectedPrize != null ? lastCollectedPrize : 0));
		return remainingTime > 0 ? remainingTime : 0; 
	}
	
	public boolean isPrizeAvailable(){
		// Strictly greater than 24, so exactly 24 hours is not yet enough.
		return getHourPassedDailyPrizeCollection()>24;
	}

}
