/*
 * Action record holding the settings for a new fleet: clanName, clanDesc, minJoinTrop, reqsInvite
 * and its flag.
 */
package com.raldaren.pirates.perets.Models.User.ActionModels;

import com.raldaren.pirates.perets.Models.FleetData.FleetFlagModel;

public class CreateFleetActionModel extends ActionModel
{
	public String clanName;
	public String clanDesc;
	public Integer minJoinTrop;
	public Boolean reqsInvite;
	public FleetFlagModel flag;
}
