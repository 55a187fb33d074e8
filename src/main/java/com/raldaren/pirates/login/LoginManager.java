/*
 * Implements LoginService by logging in to the Perets backend either as a guest by device id or
 * with the Google account that the activity's network object reports as signed in. login and
 * loginAsGuest both store the caller's listener in a field that the listener classes and fail
 * runnables read directly. Auto login checks the network, then posts either a Google login or a
 * failure runnable to the libGDX thread through Gdx.app.postRunnable. The onLoggedIn,
 * onLoginFailed and onLoginStarted hooks have empty bodies.
 */
package com.raldaren.pirates.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.AndroidStarter;
import com.raldaren.pirates.platform.LoginService;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Token;
import com.raldaren.pirates.perets.Perets;

public class LoginManager implements LoginService
{
	public AndroidStarter activity;

	public LoginManager(AndroidStarter activity)
	{
		this.activity = activity;
	}

	// ///////////////////////////////////////////////
	// ///// Guest login
	// ///////////////////////////////////////////////

	final void loginAsDevice(String deviceId)
	{
		onLoginStarted();
		// GuestLoginListener keeps the device id so a failed attempt can be retried with the same
		// value.
		Perets.loginByDevice(deviceId, new LoadingActionListener<Token>(new GuestLoginListener(this, deviceId), false));
	}

	// ///////////////////////////////////////////////
	// ///// Google login
	// ///////////////////////////////////////////////

	void loginWithGoogle(String oauthToken, String googlePlusId, final String email)
	{
		onLoginStarted();
		Perets.loginWithGoogle(oauthToken, googlePlusId, email, new LoadingActionListener<Token>(new GoogleLoginListener(this, googlePlusId), false));
	}

	// //////////////////////////////////////////
	// ///// Service integration
	// //////////////////////////////////////////

	LoadingActionListener<Token> listener;
	/**
	 * Read by GuestLoginListener: while true, a failed guest login is not reported through
	 * onLoginFailed.
	 */
	boolean retryPending;

	private void tryAutoLogin()
	{
		if(!isNetworkAvailable())
		{
			// The fail runnables call listener.onFail without a null check, so they are posted
			// only when a listener is set; with none, the failure goes unreported.
			if(listener != null)
				Gdx.app.postRunnable(new ActionRunnable(new NoInternetFailRunnable(this)));
		}
		else
		{
			// Both values are null unless the network reports a signed-in user, and that case
			// leads to the null-credentials failure.
			String googleId = (activity.getNetwork().isLoggedIn()) ? activity.getNetwork().getUserId() : null;
			String gmail = (activity.getNetwork().isLoggedIn()) ? activity.getNetwork().getEmail() : null;

			// log in with the Google account already signed in on the phone
			if(googleId != null && gmail != null)
			{
				Gdx.app.postRunnable(new ActionRunnable(new LoginWithGoogleRunnable(this, googleId, gmail)));
			}
			else if(listener != null)
			{
				Gdx.app.postRunnable(new ActionRunnable(new NullCredentialsFailRunnable(this)));
			}
		}
	}

	// //////////////////////////////////////////
	// ///// Login callbacks
	// //////////////////////////////////////////

	// called after the user is logged in.
	final void onLoggedIn(String name)
	{
	}

	// called upon login failure.
	final void onLoginFailed()
	{
	}

	// called every time login is initiated.
	private void onLoginStarted()
	{
	}

	// //////////////////////////////////////////////////////////////////////////////////////
	// [ Login with google handlers ]
	// //////////////////////////////////////////////////////////////////////////////////////

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A RESULT_OK for request code 1001 or 1002 restarts auto login so the backend login
		// follows; any other result is ignored.
		if((requestCode == 1001 || requestCode == 1002) && resultCode == Activity.RESULT_OK)
		{
			tryAutoLogin();
		}
	}

	@Override
	public void login(String facebookAccessToken, LoadingActionListener<Token> listener)
	{
		this.listener = listener;

		tryAutoLogin();
	}

	public boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network, or one not yet connected, counts as offline.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void loginAsGuest(String deviceId, LoadingActionListener<Token> listener)
	{
		this.listener = listener;
		loginAsDevice(deviceId);
	}
}
