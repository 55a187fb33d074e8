/*
 * Result mapping Long keys to Evostar user models for a leaderboard.
 */
package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.User.Evostar;

import java.util.Map;

public class GetLeaderBoardResult extends PeretsResult
{
	public Map<Long, Evostar> users;
}
