package desktop;

import com.raldaren.pirates.callbacks.ActionCallback;
import com.raldaren.pirates.callbacks.GameContext;
import com.raldaren.pirates.callbacks.SocialService;

/**
 * Stand-in for the Facebook SDK, which the desktop does not have: it is not available, the player
 * is never logged in, a login fails, and invites and the like page go nowhere. The access token
 * is kept as it is set.
 */
public class DesktopFacebook implements SocialService {
	private GameContext context;
	private String accessToken = "";

	@Override
	public void setContext(GameContext context) {
		this.context = context;
	}

	@Override
	public boolean isLoggedIn() {
		return false;
	}

	@Override
	public boolean isConnected() {
		return false;
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public String getAccessToken() {
		return accessToken;
	}

	@Override
	public void setAccessToken(String token) {
		accessToken = token;
	}

	@Override
	public String getUserName() {
		return "";
	}

	@Override
	public void sendInvites(String message) {
	}

	@Override
	public void login(ActionCallback<String> callback) {
		callback.onFail("Facebook is not available on the desktop");
	}

	@Override
	public void openLikeUsPage() {
	}

	@Override
	public void disconnect() {
		accessToken = "";
	}
}
