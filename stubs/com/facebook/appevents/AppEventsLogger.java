package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for the Facebook SDK's app events logger: analytics services are not rebuilt, so the
 * events go to the device log.
 */
public class AppEventsLogger {
	private static final String TAG = "AppEventsLogger";
	private final String applicationId;

	private AppEventsLogger(String applicationId) {
		this.applicationId = applicationId;
	}

	/**
	 * The context is ignored here, though the SDK uses it; the id only prefixes each logged line.
	 */
	public static AppEventsLogger newLogger(Context context, String applicationId) {
		return new AppEventsLogger(applicationId);
	}

	public static void activateApp(Context context) {
		Log.i(TAG, "activateApp " + context.getPackageName());
	}

	public static void deactivateApp(Context context) {
		Log.i(TAG, "deactivateApp " + context.getPackageName());
	}

	public void logEvent(String eventName) {
		logEvent(eventName, null);
	}

	public void logEvent(String eventName, Bundle parameters) {
		Log.i(TAG, applicationId + " " + eventName + (parameters == null ? "" : " " + parameters));
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
		Log.i(TAG, applicationId + " purchase " + purchaseAmount + " " + currency.getCurrencyCode());
	}
}
