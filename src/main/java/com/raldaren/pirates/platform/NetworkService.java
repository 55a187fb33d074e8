package com.raldaren.pirates.platform;

import com.raldaren.pirates.login.LoginCallback;

/**
 * The platform's game network: sign-in, achievements and leaderboards.
 */
public interface NetworkService
{
	void login(LoginCallback callback);

	boolean isLoggedIn();

	String getUserId();

	String getEmail();

	boolean isAvailable();

	void showAchievements();

	void showLeaderboard();

	void signOut();

	void submitTrophies(long trophies);
}
