/*
 * Message object with a single public flag that stays false until a sender sets it.
 */
package com.raldaren.pirates.chat.bus.events;

public class ReleaseUnitEvent {
	public boolean enabled;
}
