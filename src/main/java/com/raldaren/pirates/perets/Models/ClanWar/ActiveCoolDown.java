package com.raldaren.pirates.perets.Models.ClanWar;

/**
 * Internal structure of a clan war cooldown against a user
 */
public class ActiveCoolDown 
{
	public String userId;
	/**
	 * Same millisecond scale as Perets.now(); the shield check adds hours to it.
	 */
	public Long   winTime;
}
