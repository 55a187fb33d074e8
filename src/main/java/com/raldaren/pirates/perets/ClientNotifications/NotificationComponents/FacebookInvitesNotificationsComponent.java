/*
 * Returns a status rather than a count: -1, the base class's important marker, when the social
 * service is unavailable or accepted invites exceed rewarded ones, otherwise 1.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Perets;

public class FacebookInvitesNotificationsComponent extends NotificationComponent 
{
	@Override
	public int update()
	{
		Evostar gameData = Perets.gameData();
		int returnValue = (!PiratesGame.instance.getSocial().isAvailable()) ? -1 : 1;
		
		// Pending rewards force -1 even when social is available, e.g. 5 accepted and 3 rewarded.
		if(gameData.facebookInvitesAccepted > gameData.facebookInvitesRewarded)
		{
			returnValue = -1;
		}
		
		return returnValue;
		
	}
	
	
}
