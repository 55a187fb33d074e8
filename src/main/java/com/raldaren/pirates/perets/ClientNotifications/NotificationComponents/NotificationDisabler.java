/*
 * Keeps a shared static record of screen types whose HUD notifications are disabled; a key's
 * presence marks its screen disabled and the stored value is never read.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

import com.raldaren.pirates.screentransition.ScreenType;

import java.util.HashMap;

public class NotificationDisabler {
	
	public static HashMap<ScreenType, Boolean> mapDisableHUDs = new HashMap<ScreenType,Boolean>();
	
	public static boolean isToDisable(ScreenType screenType)
	{
		return mapDisableHUDs.containsKey(screenType);
	}
	
	public static void setDisable(ScreenType screenType)
	{
		// Repeat calls leave the entry unchanged, and this class only ever adds entries.
		if (!mapDisableHUDs.containsKey(screenType))
		{
			mapDisableHUDs.put(screenType, true);
		}
		
	}

}
