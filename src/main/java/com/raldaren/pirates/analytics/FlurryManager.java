/*
 * Thin AnalyticsTracker adapter that passes timed-event ends, errors and events straight to the
 * Flurry agent, echoing errors and events to the debug log.
 */
package com.raldaren.pirates.analytics;

import com.flurry.android.FlurryAgent;
import com.raldaren.pirates.tracking.AnalyticsTracker;
import com.raldaren.pirates.assets2.logging.Log2;

import java.util.HashMap;

public class FlurryManager implements AnalyticsTracker
{
	@Override
	public void endTimedEvent(String eventName)
	{
		FlurryAgent.endTimedEvent(eventName);		
	}

	@Override
	public void logError(String errorId, String message, Throwable exception)
	{
		// An error with a null id or message is dropped silently: it is neither sent nor logged.
		if((errorId != null) && (message != null))
		{
			FlurryAgent.onError(errorId, message, exception);
			Log2.logDebug("FlurryManager", "LogError:" + errorId + " " + message);
		}
	}

	@Override
	public void logEvent(String eventName, HashMap<String, String> params)
	{
		FlurryAgent.logEvent(eventName, params);
		Log2.logDebug("FlurryManager", "logEvent");
	}
}
