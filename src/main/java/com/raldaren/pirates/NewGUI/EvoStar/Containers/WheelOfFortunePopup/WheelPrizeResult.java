package com.raldaren.pirates.NewGUI.EvoStar.Containers.WheelOfFortunePopup;

import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.pirates.perets.Results.PeretsResult;

/**
 * Only the fields matching prizeType are meant to be filled. The boxed fields may be null, so
 * check prizeType first.
 */
public class WheelPrizeResult extends PeretsResult {

	public WheelPrizeType prizeType;

	// Relevant in case of a prize of luckyCoinsPrize type
	public Long luckyCoinsPrizeAmount;

	// Relevant in case of a prize of ambrosiaPrize type
	public Long ambrosiaPrizeAmount;

	// Relevant in case of a prize of chest type
	public ChestPrizeModel chest;

	public Integer id;

	public ChestLevel chestLevel;
}
