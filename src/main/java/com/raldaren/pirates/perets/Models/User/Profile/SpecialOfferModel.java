package com.raldaren.pirates.perets.Models.User.Profile;

/**
 * Model that reflects a special offer.
 *
 */
public class SpecialOfferModel
{
	public String skuId;
	
	/**
	 * Boxed Long, so it stays null until assigned.
	 */
	public Long expiryDate;
}
