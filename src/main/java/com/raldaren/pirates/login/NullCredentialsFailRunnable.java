/*
 * Reports error 5 to LoginManager's listener when no signed-in Google id and email are available,
 * the same code the Google login failure uses.
 */
package com.raldaren.pirates.login;

import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.assets2.Action2;

class NullCredentialsFailRunnable extends Action2
{
	final LoginManager manager;
	
	NullCredentialsFailRunnable(LoginManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public void run()
	{
		manager.listener.onFail(new PeretsError(5, "email and id cant be null"));
	}
}
