/*
 * Marker with no state, so any one instance is interchangeable with another.
 */
package com.raldaren.pirates.holders;

public class BattleStartedEvent {}
