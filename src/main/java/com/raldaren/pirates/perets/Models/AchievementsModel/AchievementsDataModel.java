/*
 * Wraps a list of achievement definitions and a version number in a PeretsResult subclass.
 */
package com.raldaren.pirates.perets.Models.AchievementsModel;

import com.raldaren.pirates.perets.Results.PeretsResult;

import java.util.ArrayList;

public class AchievementsDataModel extends PeretsResult {
	/**
	 * Initialized to an empty list rather than null.
	 */
	public ArrayList<AchievementModel> data = new ArrayList<AchievementModel>();
	public Integer version;
}
