/*
 * Shows one badge until the player's data records a Facebook like, then zero.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

import com.raldaren.pirates.perets.Perets;

public class FacebookLikeComponent extends NotificationComponent
{
	@Override
	public int update()
	{
		return  (!Perets.gameData().didLikeOnFacebook) ? 1 : 0;
		
	}
	
	
}
