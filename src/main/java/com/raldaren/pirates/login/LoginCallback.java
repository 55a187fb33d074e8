package com.raldaren.pirates.login;

/**
 * The outcome of a sign-in to the platform's game network.
 */
public interface LoginCallback
{
	void onCanceled();

	void onComplete();

	void onFail(String message);
}
