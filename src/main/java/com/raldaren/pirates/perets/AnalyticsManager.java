/*
 * Builds event strings and sends each one to the game's stats service through track. logError also
 * passes the error on to the remote service. Events read as name or name:value, so
 * reportTutorialMilestone(3) tracks "TutorialMilestone:3".
 */
package com.raldaren.pirates.perets;

import com.raldaren.pirates.Enums.InteractionState;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Models.GameAnalytics.BusinessModel;
import com.raldaren.pirates.screentransition.ScreenType;

/**
 * Hands the game's analytics events to the platform's stats service, as "name" or "name:value".
 */
public class AnalyticsManager
{
	public static void reportEvent(String eventName, Integer value)
	{
		// A null value leaves the name bare: reportEvent("Login", null) tracks "Login", and
		// reportEvent("Login", 5) tracks "Login:5".
		track(value == null ? eventName : eventName + ":" + value);
	}

	private static void track(String event)
	{
		PiratesGame.instance.getStats().logEvent(event);
	}

	public void logError(String errorId, String message, Throwable exception)
	{
		// The full exception and message go only to the remote service; the stats event carries
		// just the error id.
		PiratesGame.instance.getRemoteService().logError(errorId, message, exception);
		track("Error:" + errorId);
	}

	public void logInteractionEvent(String interactionId, InteractionState state)
	{
		track("Interaction_" + state + ":" + interactionId);
	}

	public void reportPurchase(BusinessModel purchase)
	{
		track("Purchase_" + purchase.event_id + ":" + purchase.amount);
	}

	public void reportPurchaseItemClick(String itemId)
	{
		track("PurchaseClick:" + itemId);
	}

	public void reportScreenStart(ScreenType screen)
	{
		track("ScreenStart:" + screen);
	}

	public void reportScreenEnd(ScreenType screen)
	{
		track("ScreenEnd:" + screen);
	}

	public void reportTutorialMilestone(int milestone)
	{
		reportEvent("TutorialMilestone", milestone);
	}

	public void reportTutorialFinished()
	{
		track("TutorialFinished");
	}
}
