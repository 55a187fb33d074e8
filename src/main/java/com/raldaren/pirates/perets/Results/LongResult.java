/*
 * Result holding one Long. The copy constructor takes the other result's value, which may be null.
 */
package com.raldaren.pirates.perets.Results;

public class LongResult extends PeretsResult
{

	public LongResult(LongResult long1)
	{
		this.result = long1.result;
	}

	public LongResult(Long l)
	{
		this.result = l;
	}

	public Long result;

}
