/*
 * Building upgrade action payload adding gem confirmation, conversion and progress fields;
 * isTutorial defaults to false.
 */
package com.raldaren.pirates.perets.Models.User;

public class UpgradeBuildingActionModel extends BuildingUpdateActionModel
{

	public Boolean isTimePassedFinished;

	public String convertToType;

	public Boolean didConfirmGemsSpend;
	
	public Boolean isTutorial = false;

	public String progressType;

}
