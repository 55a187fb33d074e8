/*
 * Reports error 6, no internet connection, to LoginManager's listener from the libGDX thread, and
 * relies on that listener being set.
 */
package com.raldaren.pirates.login;

import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.assets2.Action2;

class NoInternetFailRunnable extends Action2
{
	final LoginManager manager;
	
	NoInternetFailRunnable(LoginManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public void run()
	{
		manager.listener.onFail(new PeretsError(6, "No internet connection"));
	}
}
