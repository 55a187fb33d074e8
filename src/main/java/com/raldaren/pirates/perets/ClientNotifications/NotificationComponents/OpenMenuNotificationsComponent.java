/*
 * Sums one for an updated inbox plus one per collectible that is newly found or can be updated, as
 * the open-menu button's badge count.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

import com.raldaren.pirates.perets.Perets;

public class OpenMenuNotificationsComponent extends NotificationComponent 
{

	public OpenMenuNotificationsComponent()
	{
		
	}
	
	@Override
	public int update()
	{
		int dynamicInt = 0;
		
		// Without game data the count stays zero.
		if(Perets.gameData() != null)
		{
			if(Perets.gameData().inboxUpdated )
			{
				dynamicInt++;
			}
			if(Perets.gameData().foundCollectiblesList != null)
			{
				// This loop is bounded by the found list's own size; example: an updated inbox and
				// two qualifying collectibles give 3.
				for (int i = 0; i < Perets.gameData().foundCollectiblesList.size(); i++) 
				{
					if (Perets.gameData().foundCollectiblesList.get(i) != null)
					{
						if (Perets.gameData().foundCollectiblesList.get(i).isNewlyFound || Perets.gameData().foundCollectiblesList.get(i).canUpdate())
						{
							dynamicInt++;
						}		
					}
				}
			}
		}
		
		return  dynamicInt;
	}
	
	
}
