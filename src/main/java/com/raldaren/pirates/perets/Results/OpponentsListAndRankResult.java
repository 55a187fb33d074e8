package com.raldaren.pirates.perets.Results;

/**
 * Like OpponentsListResult plus an int field
 */
public class OpponentsListAndRankResult extends OpponentsListResult
{
	/**
	 * holds the user rank.
	 */
	public Integer myRank;
}
