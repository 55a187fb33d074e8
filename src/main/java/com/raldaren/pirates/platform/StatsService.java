/*
 * Platform hooks for logging tutorial completion, levels reached, named events and purchases.
 */
package com.raldaren.pirates.platform;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Analytics events.
 */
public interface StatsService
{
	void logTutorialCompletion();

	void logAchievedLevel(double level);

	void logEvent(String eventCode);

	/**
	 * The price is a BigDecimal, so amounts keep exact decimals.
	 */
	void logPurchase(String pack, BigDecimal price, Currency currency);
}
