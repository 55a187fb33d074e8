package com.raldaren.pirates.perets.Interactions.InteractionsModels;

/**
 * A pack offered by an interaction.
 */
public class PackOfferModel
{
	public String sku_id;
}
