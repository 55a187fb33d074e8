/*
 * Shows one badge when the player's inbox is marked updated and shouldShow() allows it, else zero.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

import com.raldaren.pirates.perets.Perets;

public class InboxNotificationComponent extends NotificationComponent
{

	@Override
	public int update()
	{
		
		return (Perets.gameData().inboxUpdated && shouldShow()) ? 1 : 0;
		
	}
	
	
}
