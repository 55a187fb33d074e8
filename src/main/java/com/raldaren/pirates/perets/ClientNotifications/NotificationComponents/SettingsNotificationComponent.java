/*
 * Adds one for an unchanged player name and one for a new info inbox message, so the count is 0 to
 * 2, and 0 whenever shouldShow() is false.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

import com.raldaren.pirates.perets.Perets;

public class SettingsNotificationComponent extends NotificationComponent 
{
	@Override
	public int update()
	{
		int returnVal = 0;
		if(shouldShow())
		{
			returnVal = (!Perets.gameData().getChangedName() ? 1 : 0) ;
		
			//Info Inbox
			Boolean newInfoInbox = Perets.staticNewNotificationAvailable.get("sp_nim");
			// Same condition as the info inbox component, keyed by "sp_nim"; a missing key counts
			// as unset.
			if(newInfoInbox != null && newInfoInbox.booleanValue() && Perets.staticInfoInboxData != null && Perets.staticInfoInboxData.messages.size() > 0)
			{
				returnVal++;
			}
		}
		
		return returnVal ;
		
	}
	
	
}
