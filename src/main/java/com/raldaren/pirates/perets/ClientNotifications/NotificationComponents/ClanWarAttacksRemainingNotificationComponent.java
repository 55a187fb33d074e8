/*
 * Reports the current clan war's remaining attacks as a badge count, or zero when there is no
 * clan, no active war or no war data.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

import com.raldaren.pirates.perets.Perets;

public class ClanWarAttacksRemainingNotificationComponent extends NotificationComponent
{

	public ClanWarAttacksRemainingNotificationComponent()
	{
		
	}
	
	@Override
	public int update()
	{
		int value = 0;
		// Each null check guards the next dereference, so missing clan data yields zero rather
		// than an exception.
		if(Perets.currClanData != null && Perets.currClanData.war != null && Perets.currClanData.war.getIsInWar())
		{
			if(Perets.currClanWarData != null)
			{
				value = Perets.currClanWarData.getRemainingAttacks();
			}
		}
			
		return value;
	}
	
	
}
