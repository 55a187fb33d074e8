/*
 * Posted by LoginManager to run the Google backend login on the libGDX thread, fetching the token
 * from PiratesGame's ads object only when it runs.
 */
package com.raldaren.pirates.login;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.Action2;

class LoginWithGoogleRunnable extends Action2
{
	final LoginManager manager;
	final String userId;
	final String email;
		
	LoginWithGoogleRunnable(LoginManager manager, String userId, String email)
	{
		this.manager = manager;
		this.userId = userId;
		this.email = email;
	}
	
	@Override
	public void run()
	{
		manager.loginWithGoogle(PiratesGame.instance.getAds().getToken(), userId, email);
	}
}
