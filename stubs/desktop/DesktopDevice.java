package desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.raldaren.pirates.platform.AdsService;
import com.raldaren.pirates.platform.KeepScreenListener;

import java.util.UUID;

/**
 * Stand-in for the phone's device services: its ids and names, the account's OAuth token and the
 * keep-screen-on flag. The device id is made on the first run and kept in the preferences; the
 * desktop has no account, so no token; its screen is not turned off by the game's idleness.
 */
public class DesktopDevice implements AdsService, KeepScreenListener {
	@Override
	public String getId() {
		return getDeviceId();
	}

	@Override
	public String getToken() {
		return null;
	}

	@Override
	public String getDeviceId() {
		Preferences prefs = Gdx.app.getPreferences("pirates-desktop");
		if (!prefs.contains("deviceId")) {
			prefs.putString("deviceId", UUID.randomUUID().toString());
			prefs.flush();
		}
		return prefs.getString("deviceId");
	}

	@Override
	public String getDeviceName() {
		return System.getProperty("os.name");
	}

	@Override
	public String getDeviceModel() {
		return System.getProperty("os.arch");
	}

	@Override
	public void setKeepScreenOn() {
	}

	@Override
	public void clearKeepScreenOn() {
	}
}
