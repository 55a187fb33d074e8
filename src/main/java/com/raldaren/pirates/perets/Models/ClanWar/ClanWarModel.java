/*
 * Describes one clan war between two clans and answers, from the member lists, how many attacks a
 * player has left and whether the current clan is clanFrom.
 */
package com.raldaren.pirates.perets.Models.ClanWar;

import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.PeretsResult;

import java.util.ArrayList;

@Deprecated
public class ClanWarModel extends PeretsResult
{
	public String  _id;
	public Long    endDate;
	public Long    startDate;
	public ArrayList<String> battles;
	public ClanInWar clanFrom;
	public ClanInWar clanTo;
	
	/**
	 * Both clans and the battle list start empty, so the lookups below iterate empty member lists
	 * rather than null before data is filled in.
	 */
	public ClanWarModel()
	{
		super();
		this.battles  = new ArrayList<String>();
		this.clanFrom = new ClanInWar();
		this.clanTo   = new ClanInWar();
	}
	
	//Get the number of remaining attacks for the player
	public int getRemainingAttacks()
	{
		return getRemainingAttacks(Perets.getUserId());
	}
	
	// Get the number of remaining attacks for a specific player
	public int getRemainingAttacks(String pUserId)
	{
		int remainingAttacks = 0;
		// clanFrom members are searched before clanTo members, and the first userId match wins; a
		// player found in neither clan gets 0.
		for (int i=0; i< clanFrom.members.size(); i++)
		{
			if(clanFrom.members.get(i).userId.equals(pUserId))
			{
				remainingAttacks = clanFrom.members.get(i).remainingAttacks;
				return remainingAttacks;
			}
		}
		
		for (int i=0; i< clanTo.members.size(); i++)
		{
			if(clanTo.members.get(i).userId.equals(pUserId))
				return clanTo.members.get(i).remainingAttacks;
		}
		
		return remainingAttacks;
	}
	
	public boolean isClanFrom()
	{
		// True only when clanFrom's id equals the id in the shared current clan data.
		return clanFrom.clanId.equals(Perets.currClanData._id);
		
	}

}
