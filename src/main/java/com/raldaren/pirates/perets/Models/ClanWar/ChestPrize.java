package com.raldaren.pirates.perets.Models.ClanWar;

import com.raldaren.pirates.perets.Models.User.Profile.ChestPrizeModel;

/**
 * Internal structure of the clan war prize
 */
public class ChestPrize 
{
	public Integer type;
	public ChestPrizeModel prizes;
}
