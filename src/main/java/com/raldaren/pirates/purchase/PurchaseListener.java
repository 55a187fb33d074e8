/*
 * Callback pair for a purchase attempt: success carries the results, failure a code.
 */
package com.raldaren.pirates.purchase;

import com.raldaren.pirates.perets.Results.PurchaseResults;

public interface PurchaseListener
{
	void PurchaseSucceed(PurchaseResults o);
	
	void NoPurchaseMade(String failureCode);
}
