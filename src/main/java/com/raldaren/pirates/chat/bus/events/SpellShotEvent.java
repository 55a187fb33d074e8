/*
 * Holds one boolean, enabled, which is false unless the sender assigns it.
 */
package com.raldaren.pirates.chat.bus.events;

public class SpellShotEvent {
	public boolean enabled;
}
