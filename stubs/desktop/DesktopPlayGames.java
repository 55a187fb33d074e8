package desktop;

import com.raldaren.pirates.login.LoginCallback;
import com.raldaren.pirates.platform.AchievementCallback;
import com.raldaren.pirates.platform.NetworkService;

/**
 * Stand-in for Google Play Games (sign-in, achievements, leaderboards), which the desktop does not
 * have: it is not available, a sign-in fails, and there is nothing to show, submit or reset.
 */
public class DesktopPlayGames implements NetworkService, AchievementCallback {
	@Override
	public void login(LoginCallback callback) {
		callback.onFail("Google Play Games is not available on the desktop");
	}

	@Override
	public boolean isLoggedIn() {
		return false;
	}

	@Override
	public String getUserId() {
		return null;
	}

	@Override
	public String getEmail() {
		return null;
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public void showAchievements() {
	}

	@Override
	public void showLeaderboard() {
	}

	@Override
	public void signOut() {
	}

	@Override
	public void submitTrophies(long trophies) {
	}

	@Override
	public void reset() {
	}
}
