/*
 * logError goes to Gdx.app.error with its throwable; each of the other six calls goes to
 * Gdx.app.log under the Analytics tag.
 */
package desktop;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.platform.StatsService;
import com.raldaren.pirates.tracking.AnalyticsTracker;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

/**
 * Stand-in for the analytics SDKs (Facebook App Events, Flurry): analytics services are not rebuilt, so the
 * events go to the application log.
 */
public class DesktopAnalytics implements StatsService, AnalyticsTracker {
	private static final String TAG = "Analytics";

	@Override
	public void logTutorialCompletion() {
		Gdx.app.log(TAG, "tutorial completed");
	}

	@Override
	public void logAchievedLevel(double level) {
		Gdx.app.log(TAG, "level " + level);
	}

	@Override
	public void logEvent(String eventCode) {
		Gdx.app.log(TAG, eventCode);
	}

	@Override
	public void endTimedEvent(String eventName) {
		Gdx.app.log(TAG, "end " + eventName);
	}

	@Override
	public void logError(String errorId, String message, Throwable exception) {
		Gdx.app.error(TAG, errorId + ": " + message, exception);
	}

	@Override
	public void logEvent(String eventName, HashMap<String, String> params) {
		Gdx.app.log(TAG, eventName + " " + params);
	}

	@Override
	public void logPurchase(String pack, BigDecimal price, Currency currency) {
		Gdx.app.log(TAG, "purchase " + pack + " " + price + " " + currency);
	}
}
