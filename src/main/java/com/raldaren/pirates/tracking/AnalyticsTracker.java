package com.raldaren.pirates.tracking;

import java.util.HashMap;

/**
 * Analytics events with parameters, timed events and errors.
 */
public interface AnalyticsTracker
{
	void endTimedEvent(String eventName);

	void logError(String errorId, String message, Throwable exception);

	void logEvent(String eventName, HashMap<String, String> params);
}
