package desktop;

import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Token;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.platform.LoginService;

/**
 * Stand-in for the phone's login manager (the Google account on the phone, or the device id as a
 * guest). The desktop has no Google account: a guest logs in to the game's server by the device
 * id, and an account login is refused.
 */
public class DesktopLogin implements LoginService {
	@Override
	public void login(String token, LoadingActionListener<Token> listener) {
		listener.onFail(new PeretsError(5, "No Google account on the desktop"));
	}

	@Override
	public void loginAsGuest(String deviceId, LoadingActionListener<Token> listener) {
		Perets.loginByDevice(deviceId, listener);
	}
}
