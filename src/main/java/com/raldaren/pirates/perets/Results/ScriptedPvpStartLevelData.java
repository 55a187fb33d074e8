package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.Fighting.ScriptedPvpMatchData;

/**
 * Start data of a scripted (tutorial) PvP battle; the opponent's start and loop actions are in
 * scriptedOpponentIdentification.
 */
public class ScriptedPvpStartLevelData extends PvpStartLevelData
{
	public ScriptedPvpMatchData scriptedOpponentIdentification = new ScriptedPvpMatchData();

	public ScriptedPvpStartLevelData(NewStartLevelData startLevelData)
	{
		super(startLevelData, null);
	}
}
