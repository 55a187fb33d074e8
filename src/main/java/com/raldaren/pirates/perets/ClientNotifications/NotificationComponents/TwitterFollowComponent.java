/*
 * Shows one badge until the player's data records a Twitter follow, then zero.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

import com.raldaren.pirates.perets.Perets;

public class TwitterFollowComponent extends NotificationComponent
{
	@Override
	public int update()
	{
			return  (!Perets.gameData().didFollowOnTwitter) ? 1 : 0;
		
	}
	
	
}
