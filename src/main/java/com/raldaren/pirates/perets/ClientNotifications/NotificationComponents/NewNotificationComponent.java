/*
 * Turns a named flag in the shared new-notification map into a badge count, or in state-manager
 * mode passes through the chat message count kept in StateManager.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Perets;

public class NewNotificationComponent extends NotificationComponent 
{
	private String notificationName;
	/**
	 * Count returned when the flag is set; defaults to 1 unless the second constructor overrides
	 * it.
	 */
	private int numToReturnOnNotification = 1;
	/**
	 * When true, update returns StateManager.newChatMessages and ignores the map's value.
	 */
	private boolean  isFromStateMngr;

	public NewNotificationComponent(String notificationName)
	{
		this.notificationName = notificationName;
	}
	
	public NewNotificationComponent(String notificationName,int numToReturnOnNotification )
	{
		this.notificationName = notificationName;
		this.numToReturnOnNotification = numToReturnOnNotification;
	}
	
	public NewNotificationComponent(String notificationName, boolean isFromStateMngr)
	{
		this.notificationName = notificationName;
		this.isFromStateMngr = isFromStateMngr;
	}
	
	@Override
	public int update()
	{
		// The lookup runs in both modes; a missing key gives null and counts as unset.
		Boolean newNotification = Perets.staticNewNotificationAvailable.get(notificationName);
		
		return (isFromStateMngr ? StateManager.newChatMessages : (newNotification != null && newNotification.booleanValue() ? numToReturnOnNotification : 0));
	}
	
	
}
