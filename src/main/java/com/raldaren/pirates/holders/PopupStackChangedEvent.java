/*
 * Carries an enabled flag, and the no-argument constructor delegates with false, matching the
 * field default.
 */
package com.raldaren.pirates.holders;

public class PopupStackChangedEvent {
	public PopupStackChangedEvent() {
		this(false);
	}

	public PopupStackChangedEvent(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean enabled;
}
