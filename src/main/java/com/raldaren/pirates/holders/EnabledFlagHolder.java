/*
 * Boolean flag that is set once in the constructor and can only be read back afterwards.
 */
package com.raldaren.pirates.holders;

public class EnabledFlagHolder {
	private boolean enabled;
	public EnabledFlagHolder(boolean enabled) { this.enabled = enabled; }
	public boolean getEnabled () { return this.enabled; } 
}
