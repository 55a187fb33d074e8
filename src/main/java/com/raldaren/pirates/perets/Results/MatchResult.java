/*
 * Result carrying a single opponent as an Evostar model.
 */
package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.User.Evostar;

public class MatchResult extends PeretsResult
{
	public Evostar opponent;
}
