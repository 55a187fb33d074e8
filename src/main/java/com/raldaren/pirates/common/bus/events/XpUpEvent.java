/*
 * A marker with no fields; receivers learn everything from its type alone.
 */
package com.raldaren.pirates.common.bus.events;

public class XpUpEvent {}
