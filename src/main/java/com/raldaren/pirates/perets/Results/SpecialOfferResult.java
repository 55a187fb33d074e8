package com.raldaren.pirates.perets.Results;

import java.util.ArrayList;

/**
 * The player's special offers: one active offer and the store items on offer, each with its expiry
 * time (ms).
 */
public class SpecialOfferResult extends PeretsResult
{
	public String activeOfferSku;
	public ArrayList<String> storeItemsSkus;
	public Long activeItemExpiry;
	public Long storeItemsExpiry;

	/**
	 * True when the store items (with their expiry) came and something is offered.
	 */
	public boolean hasOffer()
	{
		return storeItemsSkus != null && storeItemsExpiry != null && (!storeItemsSkus.isEmpty() || (activeOfferSku != null && !activeOfferSku.isEmpty()));
	}
}
