/*
 * Callback base class; called(double, String) does nothing until overridden.
 */
package com.raldaren.pirates.perets;

public class NumericListener
{
	public void called(double val, String msg)
	{;}
}
