/*
 * Lists of achievement ids waiting to be claimed or already used, returned as a result; the checks
 * match ids by equals and treat a missing list as empty.
 */
package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Results.PeretsResult;

import java.util.ArrayList;

/**
 * All the achievements that are in different statuses.
 */
public class AchievementListModel extends PeretsResult
{
	public ArrayList<String> toClaimAchievements;
	public ArrayList<String> usedAchievements;
	
	/**
	 * True only when the list exists and holds an equal string; a null list gives false rather
	 * than throwing.
	 */
	public boolean isAchievementCanBeClaimed(String ach)
	{
		return toClaimAchievements != null && toClaimAchievements.indexOf(ach) >= 0;
	}
	
	public boolean isAchievementUsed(String ach)
	{
		return usedAchievements != null && usedAchievements.indexOf(ach) >= 0;
	}
}
