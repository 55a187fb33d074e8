/*
 * Holds one member's war standing and the cooldowns left by wins against other users, which decide
 * whether such a user is under shield.
 */
package com.raldaren.pirates.perets.Models.ClanWar;

import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

import java.util.ArrayList;

/**
 * Internal structure of the clan war member
 */
public class MemberInWar 
{
	public String  userId;
	public Integer warPoints;
	public Integer remainingAttacks;
	public ArrayList<ActiveCoolDown> activeCoolDown;
	public Boolean hasWatchedPopup;
	
	public MemberInWar()
	{
		activeCoolDown = new ArrayList<ActiveCoolDown>();
	}
	
	/**
	 * Returns the winTime of the first cooldown for that user, or 0 when there is none.
	 */
	public Long getShieldTimeAgainstUser(String pUserId)
	{
		for (ActiveCoolDown coolDown : activeCoolDown) 
		{
			if(coolDown.userId.equals(pUserId))
				return coolDown.winTime;
		}
		
		return 0L;
	}
	
	public boolean isUserUnderShield(String pUserId)
	{
		// Only the first matching cooldown counts. For example, a setting of 2 gives 7,200,000 ms,
		// so a win at time T keeps the shield on until T plus 7,200,000.
		for (ActiveCoolDown coolDown : activeCoolDown) 
		{
			if(coolDown.userId.equals(pUserId))
			{
				// shield time is configured in hours
				long shieldTime = GameConfig.getInstance().WAR_ATTACK_SHIELD_TIME*3600000L;
				
				// the shield is active until it expires
				return Perets.now() - (shieldTime + coolDown.winTime) < 0;
			}
		}
		return false;
	}
}
