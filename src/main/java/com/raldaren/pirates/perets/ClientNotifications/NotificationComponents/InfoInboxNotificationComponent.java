/*
 * Shows one badge when the "sp_nim" new-notification flag is set and the info inbox holds at least
 * one message.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

import com.raldaren.pirates.perets.Perets;

public class InfoInboxNotificationComponent extends NotificationComponent
{

	@Override
	public int update()
	{
		// A missing key returns null, which counts as no new notification.
		Boolean newInfoInbox = Perets.staticNewNotificationAvailable.get("sp_nim");
		return (newInfoInbox != null && newInfoInbox.booleanValue() && Perets.staticInfoInboxData != null && Perets.staticInfoInboxData.messages.size() > 0) ? 1 : 0;
		
	}
	
	
}
