package com.raldaren.pirates.perets.Models.Fighting;

import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Results.PeretsResult;
import com.raldaren.pirates.perets.Results.StartBattleData;

import java.util.ArrayList;

/**
 * Callers must check the lists for null before iterating them.
 */
public class ScriptedPvpMatchData extends PeretsResult{

	/**
	 * Leaves every field null, including both action lists, until they are assigned.
	 */
	public ScriptedPvpMatchData() {

	}

	public String                      battleId;
	public OpponentIdentificationModel identificationModel; // The opponent
															// to be fought
															// against
	public StartBattleData             battleData;
	public ArrayList<BattleActionModel> startActions; // Actions performed
														// at the start of
														// the battle
	public ArrayList<BattleActionModel> loopActions; // Actions that are
														// repeated during
														// the battle

}
