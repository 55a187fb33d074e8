package com.raldaren.pirates.perets.Models.User;

/**
 * A logged in player: the id, the game data and this session's id.
 */
public class PeretsUser
{
	public String _id;
	public Evostar spartania;
	public String clientSessionId;
}
