package com.raldaren.pirates.perets.Models.Fighting;

/**
 * All counters start at zero, so an unfilled summary reports nothing.
 */
public class FightSummaryModel {
	public long goldTaken = 0;
	public long foodTaken = 0;
	public long gemsGiven = 0;
}
