package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Results.PeretsResult;

/**
 * Result holding the current rank's name and its trophy threshold.
 */
public class RankModel extends PeretsResult
{

	public String name;// name of today's rank
	public Integer trophiesTo; // min trophies for today's rank
}
