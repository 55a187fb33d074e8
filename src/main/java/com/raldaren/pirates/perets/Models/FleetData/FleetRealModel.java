/*
 * Holds a fleet's stored settings: id, name, description, flag, join rules, creator and creation
 * value. The constructor starts the fleet with a flag whose three values are -1.
 */
package com.raldaren.pirates.perets.Models.FleetData;

public class FleetRealModel
{
	public String _id;
	public String name;
	public String description;
	public FleetFlagModel flag;
	public Boolean requiresInvite;
	public Integer minJoinTrophies;
	public String creator;
    public Long created;


    public FleetRealModel()
    {
        flag = new FleetFlagModel();
    }
}
