/*
 * Result holding a single Double value named ki, which may be null.
 */
package com.raldaren.pirates.perets.Results;

public class MatchFinishResult extends PeretsResult
{
	public Double ki;
}
