/*
 * Adds a display name, a level and a trophy count to the member's inherited user id and role.
 */
package com.raldaren.pirates.perets.Models.FleetData;

public class FleetMemberModel extends FleetMemberRealModel
{
	public String name;
    public Integer level;
    public Integer trophies;
}
