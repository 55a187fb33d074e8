/*
 * Action record for collecting an achievement reward; its constructor sets the action type tag
 * itself, so callers pass only the serial.
 */
package com.raldaren.pirates.perets.Models.User.ActionModels;

public class CollectAchievementRewardActionModel extends ActionModel {
	
	public int achievementSerial;
	
	public CollectAchievementRewardActionModel(int achievementSerial) {
		this.actionType = "collectAchievementReward";
		this.achievementSerial = achievementSerial;
	}
}
