/*
 * Wraps one int chosen at construction; the field stays public and mutable.
 */
package com.raldaren.pirates.holders;

public class PlanetAssetsReadyEvent {
	public int value;
	public PlanetAssetsReadyEvent(int value) { this.value = value; }	
}
