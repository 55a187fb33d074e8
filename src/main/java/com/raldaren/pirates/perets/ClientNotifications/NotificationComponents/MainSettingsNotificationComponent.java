/*
 * Shows one badge until the player has changed their name, then zero.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

import com.raldaren.pirates.perets.Perets;

public class MainSettingsNotificationComponent extends NotificationComponent
{
	
	@Override
	public int update()
	{
		return  (!Perets.gameData().getChangedName()) ? 1 : 0;
		
	}
	
	
}
