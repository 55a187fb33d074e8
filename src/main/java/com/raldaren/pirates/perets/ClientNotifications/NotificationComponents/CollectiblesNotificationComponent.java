/*
 * Counts collectibles that are newly found or can be updated, as a badge number for collectibles.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

import com.raldaren.pirates.perets.Perets;

public class CollectiblesNotificationComponent extends NotificationComponent 
{
	@Override
	public int update()
	{
		int value = 0;
		if (Perets.StaticCollectiblesListData != null && Perets.StaticCollectiblesListData.result != null && Perets.StaticCollectiblesListData.result.data != null)
		{
			// The loop runs to the static list's size but reads each index from the player's found
			// list, skipping null entries there.
			for (int i = 0; i < Perets.StaticCollectiblesListData.result.data.size(); i++) 
			{
				if (Perets.gameData().foundCollectiblesList.get(i) != null)
				{
					// Example: three non-null entries, one newly found and one updatable, give a
					// count of 2.
					if (Perets.gameData().foundCollectiblesList.get(i).isNewlyFound || Perets.gameData().foundCollectiblesList.get(i).canUpdate())
					{
						value++;
					}		
				}
			}
		}
		return value;
	
	}
	
	
}
