package com.raldaren.pirates.platform;

/**
 * Sends the player to rate the game in the store.
 */
public interface AnalyticsService
{
	void rateApp();
}
