/*
 * Base class for callbacks; both run overloads do nothing unless overridden.
 */
package com.raldaren.pirates.assets2;

public abstract class Action2
{
	public void run() {}

	public void run(Object... objects) {}
}
