/*
 * Holds one receiver for time and time-zone change broadcasts that an activity registers and
 * unregisters; the intent filter is shared by all instances and built once.
 */
package com.raldaren.pirates;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.raldaren.pirates.assets2.logging.Log2;

public class TimeChangeListener
{
	
	static IntentFilter filter = new IntentFilter();
	
	static
	{
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
	}
	
	private final BroadcastReceiver receiver = new TimeChangeReceiver(this);

	public void register(Activity activity)
	{
		// Failures are logged rather than thrown, so lifecycle callbacks are not interrupted.
		try
		{
			activity.registerReceiver(receiver, filter);
		}
		catch (Exception e)
		{
			Log2.logError2("TimeChangedListener", "onResume", e);
		}
	}
	
	public void unregister(Activity activity)
	{			
		// Unregistering a receiver that is not registered throws IllegalArgumentException, which
		// is caught and logged here.
		try
		{
			activity.unregisterReceiver(receiver);
		}
		catch (Exception e)
		{
			Log2.logError2("TimeChangedListener", "onPause", e);
		}
	}
	
}
