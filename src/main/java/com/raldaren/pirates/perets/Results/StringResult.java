/*
 * A server reply that carries one string in its result field.
 */
package com.raldaren.pirates.perets.Results;

public class StringResult extends PeretsResult
{
	public String result;
}
