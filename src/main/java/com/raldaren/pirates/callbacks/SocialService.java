package com.raldaren.pirates.callbacks;

/**
 * The social network (Facebook): login, friends' invites and the like page.
 */
public interface SocialService
{
	void setContext(GameContext context);

	boolean isLoggedIn();

	boolean isConnected();

	boolean isAvailable();

	String getAccessToken();

	void setAccessToken(String token);

	String getUserName();

	void sendInvites(String message);

	void login(ActionCallback<String> callback);

	void openLikeUsPage();

	void disconnect();
}
