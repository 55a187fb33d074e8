package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Models.User.Profile.UserClanModel;

/**
 * Holds information about the winner of this season
 */
public class SeasonWinnerModel {

	/**
	 * Level and trophies are kept as strings, not numbers.
	 */
	public String name;
	public String id;
	public String level;
	public String newTrophies;

	public UserClanModel clan;

}
