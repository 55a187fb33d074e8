/*
 * Always returns zero, so this component never shows a badge.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

public class GoldCollectorNotificationComponent extends NotificationComponent
{
	@Override
	public int update()
	{
		return 0;

	}
	
	
}
