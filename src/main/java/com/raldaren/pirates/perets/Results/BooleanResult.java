/*
 * PeretsResult wrapper that carries a single boolean outcome.
 */
package com.raldaren.pirates.perets.Results;

public class BooleanResult extends PeretsResult
{
	public boolean result;
	
	public BooleanResult(boolean res )
    {
        result = res;
    }
}
