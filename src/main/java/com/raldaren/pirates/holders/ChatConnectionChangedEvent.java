/*
 * Carries a single boolean, enabled, which starts false because no constructor sets it.
 */
package com.raldaren.pirates.holders;

public class ChatConnectionChangedEvent {
	public boolean enabled;
}
