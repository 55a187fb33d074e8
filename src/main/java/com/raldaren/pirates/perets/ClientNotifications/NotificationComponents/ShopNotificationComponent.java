/*
 * Shows one badge when the interactions manager has an active pack offer that can be shown, and
 * zero otherwise.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Interactions.InteractionsModels.InteractionModel;

public class ShopNotificationComponent extends NotificationComponent 
{

	@Override
	public int update()
	{
		int returnVal = 0;
		// The game instance and its interactions manager are null-checked, so a call before either
		// exists returns zero.
		if(PiratesGame.instance != null && PiratesGame.instance.getInteractionsManager() != null)
		{
			InteractionModel activePackOffer = PiratesGame.instance.getInteractionsManager().getActivePackOffer();
			if(activePackOffer != null && activePackOffer.isCanShow())
			{
				returnVal++;
			}
		}
				
		return returnVal;
	}
	
	
}
