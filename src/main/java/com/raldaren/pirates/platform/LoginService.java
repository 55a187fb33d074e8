package com.raldaren.pirates.platform;

import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Token;

/**
 * Logs the player in to the game's server: with the platform's account, or as a guest by device id.
 */
public interface LoginService
{
	void login(String token, LoadingActionListener<Token> listener);

	void loginAsGuest(String deviceId, LoadingActionListener<Token> listener);
}
