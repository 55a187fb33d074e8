package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.SpecialOfferResources;
import com.raldaren.pirates.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.pirates.perets.Models.User.Resources;

/**
 * One item bought: the player's resources after it and, for packs, the chests and card it held;
 * resources is what a product gives.
 */
public class PurchaseResult extends PeretsResult
{
	public Resources newResources;
	public SpecialOfferResources resources;
	public ChestPrizeModel chest0;
	public ChestPrizeModel chest1;
	public Integer collectibleId;
	public Integer collectibleAmount;
}
