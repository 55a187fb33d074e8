/*
 * Counts live special offers: each store item SKU while store items are unexpired, plus the active
 * offer when it is set, unexpired and not already among the store SKUs; no offers at all gives
 * zero.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

import com.raldaren.pirates.perets.Perets;

public class SpecialOfferNotificationComponent extends NotificationComponent
{

	@Override
	public int update()
	{		
		int returnVal = 0;
		
		if (Perets.staticSpecialOffers != null)
		{
			if (Perets.staticSpecialOffers.hasOffer())
			{
				int storeItemsOffers = 0;
				
				// An expiry equal to now still counts as live.
				if (Perets.staticSpecialOffers.storeItemsExpiry >= Perets.now())
				{
					storeItemsOffers += Perets.staticSpecialOffers.storeItemsSkus.size();
				}
				
				// With no live store items the result is 1 if the active offer is live, otherwise
				// 0.
				if (storeItemsOffers == 0)
				{
					// Only the active item can be present
					if (Perets.staticSpecialOffers.activeOfferSku != null && !Perets.staticSpecialOffers.activeOfferSku.isEmpty() 
						&& Perets.staticSpecialOffers.activeItemExpiry >= Perets.now())
					{
						return 1;
					}
				}
				else
				{
					int activeItemOffer = 0;
					
					// Count the active item too, unless it is one of the store items
					if (Perets.staticSpecialOffers.activeOfferSku != null && !Perets.staticSpecialOffers.activeOfferSku.isEmpty()
						&& Perets.staticSpecialOffers.activeItemExpiry >= Perets.now()
						&& !Perets.staticSpecialOffers.storeItemsSkus.contains(Perets.staticSpecialOffers.activeOfferSku))
					{
						activeItemOffer++;
					}
										
					
					// Example: three live store SKUs and a live active SKU not among them give 4;
					// if it is among them, 3.
					returnVal = storeItemsOffers + activeItemOffer;
				}
			}
		}
		
		
		return returnVal;
	}
}
