/*
 * Formats a duration in milliseconds as text. fullTimer gives zero-padded hours:minutes:seconds,
 * and remainingTime gives a compact form with unit letters. Both split the duration into whole
 * hours, minutes and seconds by TimeUnit truncation, so milliseconds under a second are dropped.
 * The private helpers build one part each and return an empty builder for a zero part.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import java.util.concurrent.TimeUnit;

public class TimeUtil {

	
	
	/**
	 * Hours are not capped: 90061000 ms is 25 h, 1 min and 1 s, giving "25:01:01". Negative input
	 * returns all zeros.
	 */
	public static String fullTimer(long dure) {
		
		
	      if (dure < 0) {
	          return "00:00:00";
	      }
	      
		 final long hours = TimeUnit.MILLISECONDS.toHours(dure);
		 final long minutes = TimeUnit.MILLISECONDS.toMinutes(dure - TimeUnit.HOURS.toMillis(hours));
		 final long seconds = TimeUnit.MILLISECONDS.toSeconds(dure - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));
		
		StringBuilder sb = new StringBuilder(64);
        if(hours<10) sb.append("0");
        sb.append(hours);
        sb.append(":");
        if(minutes<10) sb.append("0");
        sb.append(minutes);
        sb.append(":");
        if(seconds<10) sb.append("0");
        sb.append(seconds);
        return sb.toString();
	}
	
	/**
	 * With hours present, seconds are left out: 3725000 ms gives "01h 02m ". Without hours, 125000
	 * ms gives "02m 05s". Zero gives an empty result, and hours of 10 or more are not padded.
	 */
	private static StringBuilder StartTimeProcess(long dure) {
		
		 final long hours = TimeUnit.MILLISECONDS.toHours(dure);
		 long remainMilliseconds = dure - TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(dure));
		 final long minutes = TimeUnit.MILLISECONDS.toMinutes(remainMilliseconds);
		 remainMilliseconds = remainMilliseconds - TimeUnit.MINUTES.toMillis(minutes);
		 final long seconds = TimeUnit.MILLISECONDS.toSeconds(remainMilliseconds);
		
        StringBuilder res = new StringBuilder(64);
        
 		if (hours != 0)
 		{
 		  if (hours < 10)
 		  {
 			    res.append("0");
 		  }
 	
 		  res.append(hours).append("h ").append(countMinutes(minutes));
 		}
 		else
 		{
 		  res.append(countMinutes(minutes)).append(countSeconds(seconds));
 		}
		
		return res;
	}
	
	/**
	 * Zero minutes add nothing. Otherwise the result is padded to two digits and ends in "m " with
	 * a trailing space.
	 */
	private static StringBuilder countMinutes(long minutes)
	{
 		StringBuilder res = new StringBuilder(64);

 		if (minutes != 0)
		{
      if (minutes < 10)
      {
        res.append("0");
      }

      res.append(minutes);
      res.append("m ");
    }

    return res;
	}
	
	/**
	 * Zero seconds add nothing. Otherwise the result is padded to two digits and has no trailing
	 * space.
	 */
	private static StringBuilder countSeconds(long seconds)
	{
    StringBuilder res = new StringBuilder(64);

    if (seconds != 0)
    {
      if (seconds < 10)
      {
        res.append("0");
      }
      res.append(seconds);
      res.append("s");
    }

    return res;
	}
	
	/**
	 * Negative input and zero both yield an empty string.
	 */
	public static String remainingTime(long dure) {
		if (dure < 0) return "";

		return StartTimeProcess(dure).toString();
	}
}
