/*
 * Action record for buying a card by serial, with a confirmation flag for spending gems.
 */
package com.raldaren.pirates.perets.Models.User.ActionModels;

public class BuyCardActionModel extends ActionModel
{
	public Integer serialBought;
	public Boolean didConfirmGemsSpend;
}
