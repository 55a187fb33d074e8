package com.flurry.android;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics agent: analytics services are not rebuilt, so the events go
 * to the device log.
 */
public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void endTimedEvent(String eventId) {
		Log.i(TAG, "end " + eventId);
	}

	public static void onError(String errorId, String message, Throwable exception) {
		Log.e(TAG, errorId + ": " + message, exception);
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i(TAG, eventId + " " + parameters);
	}
}
