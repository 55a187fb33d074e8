package com.raldaren.pirates.holders;

public class EnabledFlagHolderC {
	/**
	 * Without an argument the flag starts disabled.
	 */
	public EnabledFlagHolderC() {
		this(false);
	}

	public EnabledFlagHolderC(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean enabled;
}
