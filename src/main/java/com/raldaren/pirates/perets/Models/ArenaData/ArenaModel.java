/*
 * Plain data for one arena: id, trophy threshold, texts and gold limits.
 */
package com.raldaren.pirates.perets.Models.ArenaData;

public class ArenaModel
{
	public Integer id;
	public Integer minTrophies;
	public String  name;
	public String  description;
	public Integer goldFromBattle;
	public Integer maxDailyGold;
}
