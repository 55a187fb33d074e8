/*
 * Holds one clan's id, war points and members, with a lookup that returns the first member whose
 * userId equals the given id, or null.
 */
package com.raldaren.pirates.perets.Models.ClanWar;

import java.util.ArrayList;

/**
 * Internal structure of the clan war clan
 */
public class ClanInWar 
{
	public String clanId;
	public Integer warPoints;
	public ArrayList<MemberInWar> members = new ArrayList<MemberInWar>();
	
	public MemberInWar getMemberById(String pId)
	{
		for (MemberInWar memberInWar : members) 
		{
			if(memberInWar.userId.equals(pId))
				return memberInWar;
		}
		
		return null;
	}
}
