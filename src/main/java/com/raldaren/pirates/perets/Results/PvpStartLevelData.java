package com.raldaren.pirates.perets.Results;

/**
 * Start data of a PvP battle: the battle's start data plus the battle (room) id.
 */
public class PvpStartLevelData extends NewStartLevelData
{
	public String battleId;

	public PvpStartLevelData(NewStartLevelData startLevelData, String battleId)
	{
		super(startLevelData);
		this.battleId = battleId;
	}
}
