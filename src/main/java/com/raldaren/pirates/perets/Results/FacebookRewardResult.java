package com.raldaren.pirates.perets.Results;

/**
 * Result of collecting the Facebook reward; timeCollected marks a repeat.
 */
public class FacebookRewardResult extends PeretsResult 
{
	public Integer ambrosia; // updated user ambrosia balance
	
	/** If not null - means reward already collected. and this is when it was done. **/
	public Long timeCollected;
}
