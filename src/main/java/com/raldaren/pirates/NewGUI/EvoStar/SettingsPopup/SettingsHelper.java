/*
 * Bridges the social login callback to a Perets listener. A success passes the result string
 * through unchanged. A failure wraps the error text in a PeretsError.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.callbacks.ActionCallback;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.PeretsError;

public class SettingsHelper
{
	public static void loginToFacbook(final IPeretsActionCompleteListener listener)
	{
		PiratesGame.instance.getSocial().login(new ActionCallback<String>() {

			@Override
			public void onComplete(String result)
			{
				listener.onComplete(result);
			}

			@Override
			public void onFail(String error)
			{
				// Every login failure gets the fixed code 1, with the social layer's message as
				// its text.
				listener.onFail(new PeretsError(1, error));

			}
		});
	}
}
