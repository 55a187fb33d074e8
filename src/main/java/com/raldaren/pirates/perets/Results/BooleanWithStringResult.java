/*
 * Extends the boolean result with a string returned alongside the outcome.
 */
package com.raldaren.pirates.perets.Results;

public class BooleanWithStringResult extends BooleanResult
{
	public String str;
	
	public BooleanWithStringResult( boolean res , String stringToReturn)
    {
        super( res );
        str = stringToReturn;
    }
}
