/*
 * Daily prize action carrying the number of skulls won.
 */
package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.perets.Models.User.ActionModels.ActionModel;

public class DailyPrizeActionModel extends ActionModel {
	public Integer skullsWon;
}
