package com.raldaren.pirates.perets.Models.ClanWar;

import com.raldaren.pirates.perets.Models.User.Profile.ChestPrizeModel;

/**
 * Internal structure of the clan war prize
 */
public class WarPrizeToCollect 
{
	public Integer luckyCoins;
	public Integer ambrosia;
	public Integer chestLevel;
	public Boolean isCollected;
	public ChestPrizeModel chest;
}
