/*
 * Boolean flag that the constructor sets and that stays open to change through its field.
 */
package com.raldaren.pirates.holders;

public class EnabledFlagHolderB {
	public EnabledFlagHolderB(boolean enabled) { this.enabled = enabled; }
	public boolean enabled;
}
