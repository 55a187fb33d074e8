/*
 * Forwards the game's analytics calls to the Facebook App Events logger as a StatsService. The
 * constructor builds one logger for the given application. Each log method sends one or more named
 * events through that logger and catches any Exception, writing a debug line instead, so a logging
 * failure does not reach the game. activateApp and deactivateApp wrap the SDK's app lifecycle
 * calls and have no such guard.
 */
package com.raldaren.pirates.analytics;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.raldaren.pirates.platform.StatsService;
import com.raldaren.pirates.combat.balance.NumberFormatter;
import com.raldaren.pirates.assets2.logging.Log2;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookLoggerManager implements StatsService
{
	private AndroidApplication androidApp;
	public final String tag = "FacebookLoggerManager";

	public AppEventsLogger logger; // Facebook events logger

	public FacebookLoggerManager(AndroidApplication _androidApp)
	{
		// If creating the logger throws, the error is logged and logger stays null; later log
		// calls then fail inside their own try blocks and only emit a debug line.
		try
		{
			androidApp = _androidApp;
			
			logger = AppEventsLogger.newLogger(androidApp, "YOUR_FACEBOOK_APP_ID");

		}
		catch(Exception e)
		{
			Log2.logError2(tag, "Error: " + tag, e);
		}
	}
	
	@Override
	public void logTutorialCompletion() 
	{
		try
		{
			logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL);
		}
		catch (Exception e)
		{
			Log2.logDebug(tag, "Error: " + "logCompletedTutorial");
		}	
	}

	@Override
	public void logAchievedLevel(double level) 
	{
		try
		{
			Bundle logParams = new Bundle();
			// The level is sent twice: once as the standard achieved-level event with the
			// formatted level as a parameter, and once as a custom event whose name embeds it, so
			// a level formatted as "5" gives LEVEL_UP_5.
			logParams.putString(AppEventsConstants.EVENT_PARAM_LEVEL, NumberFormatter.format(level));
			
			logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, logParams);
		
			logger.logEvent("LEVEL_UP_" + NumberFormatter.format(level));
		}
		catch (Exception e)
		{
			Log2.logDebug(tag, "Error: " + "logAchievedLevel");
		}	
	}
	
	@Override
	public void logEvent(String eventCode)
	{
		try
		{
			logger.logEvent(eventCode);
		}
		catch (Exception e)
		{
			Log2.logDebug(tag, "Error: " + "logEvent: " + eventCode);
		}	
	}

	@Override
	public void logPurchase(String pack, BigDecimal price, Currency currency)
	{
		try
		{
			logger.logPurchase(price, currency);
			// Revenue goes through the standard purchase call, then a separate custom event
			// carries the pack, such as PURCHASED_ followed by the pack string.
			logger.logEvent("PURCHASED_" + pack);
		}
		catch(Exception e)
		{
			Log2.logDebug(tag, "Error: " + "logPurchase");
		}
	}
	
	public void activateApp()
	{
		AppEventsLogger.activateApp(androidApp);
	}

	public void deactivateApp()
	{
		AppEventsLogger.deactivateApp(androidApp);
	}

}
