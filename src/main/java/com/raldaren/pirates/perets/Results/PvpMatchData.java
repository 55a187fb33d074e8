package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;

/**
 * The opponent of a PvP match.
 */
public class PvpMatchData extends PeretsResult
{
	public OpponentIdentificationModel opponent;
	public StartBattleData battleData;
	public int arenaId;
}
