/*
 * Holds a wait time and three Boolean failure flags, each possibly null.
 */
package com.raldaren.pirates.perets.Results;

public class FailedClanResult
{
	public Long timeToWait;
	public Boolean failedBecauseLevel;
	public Boolean failedBecauseTrophies;
	public Boolean failedBecauseIllegalName;
}
