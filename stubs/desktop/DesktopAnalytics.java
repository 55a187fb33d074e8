package desktop;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.platform.StatsService;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for the analytics SDK (Facebook App Events): analytics services are not rebuilt, so the
 * events go to the application log.
 */
public class DesktopAnalytics implements StatsService {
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
	public void logPurchase(String pack, BigDecimal price, Currency currency) {
		Gdx.app.log(TAG, "purchase " + pack + " " + price + " " + currency);
	}
}
