/*
 * Handles the server reply to a Google login started by LoginManager: a token goes to the
 * manager's listener and then to onLoggedIn with the Google user id, while a failure reaches the
 * listener as error 5.
 */
package com.raldaren.pirates.login;

import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Models.Token;
import com.raldaren.pirates.perets.Results.PeretsError;

class GoogleLoginListener implements IPeretsActionCompleteListener
{
	final LoginManager manager;
	final String userId;
	
	GoogleLoginListener(LoginManager manager, String userId)
	{
		this.manager = manager;
		this.userId = userId;
	}
	
	public void onTokenReceived(Token obj)
	{
		if(manager.listener != null)
			manager.listener.onComplete(obj);
		
		manager.onLoggedIn(userId);
	}
	
	@Override
	public void onComplete(Object result)
	{
		onTokenReceived((Token) result);
	}
	
	@Override
	public void onFail(PeretsError error)
	{
		// The server's own PeretsError is replaced by a fixed code 5 error.
		if(manager.listener != null)
			manager.listener.onFail(new PeretsError(5, "faild to login with google"));
	}
}
