/*
 * Holds one user level's XP requirement, defence and offence capacities, and ship length.
 */
package com.raldaren.pirates.perets.Models;

public class UserProgressionLevelData
{
	public Integer XPrequirement;

	public Integer defenceCapacity;
	public Integer offenceCapacity;

	public Integer shipLength;

}
