package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.Enums.ResourcesEnum;

/**
 * Custom error class which holds the missing resource type and quantity
 */
@SuppressWarnings("serial")
public class PeretsMissingResourceError extends PeretsError
{
	public ResourcesEnum	resourceType;
	public Long			itemPriceToPay;

	/**
	 * @param itemPriceToPay
	 *            on buy items, this is the price
	 */
	public PeretsMissingResourceError(int errorCode, String artificialMessage, ResourcesEnum resourceTypeEnum, Long itemPriceToPay)
	{
		// Code and message go to PeretsError; resourceType and itemPriceToPay tell the caller what
		// is missing and how much.
		super(errorCode, artificialMessage);
		this.resourceType = resourceTypeEnum;
		this.itemPriceToPay = itemPriceToPay;
	}
}
