package desktop;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.platform.AnalyticsService;
import com.raldaren.pirates.strings.GameConfig;

/**
 * Stand-in for the phone's rate-us prompt: the desktop opens the game's store page, as the
 * game's own update link does.
 */
public class DesktopRateUs implements AnalyticsService {
	@Override
	public void rateApp() {
		Gdx.net.openURI(GameConfig.getConfig().GOOGLE_PLAY_URL);
	}
}
