/*
 * Result that boxes a double into its Double num field, so num starts out non-null.
 */
package com.raldaren.pirates.perets.Results;

public class NumericResult extends PeretsResult
{

	public NumericResult(double value)
	{
		this.num = value;
	}
	
	public Double num;

}
