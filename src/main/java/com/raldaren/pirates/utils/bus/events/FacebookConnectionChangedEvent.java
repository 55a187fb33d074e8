/*
 * An event with no data; its type alone carries the message.
 */
package com.raldaren.pirates.utils.bus.events;

public class FacebookConnectionChangedEvent {}
