/*
 * Handles the server reply to a guest login by device id. A token goes to LoginManager's listener
 * and then to onLoggedIn. A failure calls onLoginFailed unless retryPending is set, then schedules
 * RetryLoginTask to try the same device id again.
 */
package com.raldaren.pirates.login;

import com.badlogic.gdx.utils.Timer;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Models.Token;
import com.raldaren.pirates.perets.Results.PeretsError;

// Guest login related

class GuestLoginListener implements IPeretsActionCompleteListener
{
	final LoginManager manager;
	final String deviceId;
	
	GuestLoginListener(LoginManager manager, String deviceId)
	{
		this.manager = manager;
		this.deviceId = deviceId;
	}
	
	public void onGuestTokenReceived(Token obj)
	{
		if(manager.listener != null)
			manager.listener.onComplete(obj);
		
		manager.onLoggedIn(" a guest");
	}
	
	@Override
	public void onComplete(Object result)
	{
		onGuestTokenReceived((Token) result);
	}
	
	@Override
	public void onFail(PeretsError e)
	{
		// report the failure only when no retry is pending
		if(!manager.retryPending)
		{
			manager.onLoginFailed();
		}
		
		// The Timer delay is in seconds, so each failure starts another attempt three seconds
		// later, and attempts keep coming until one succeeds.
		Timer.schedule(new RetryLoginTask(this), 3);
	}
}
