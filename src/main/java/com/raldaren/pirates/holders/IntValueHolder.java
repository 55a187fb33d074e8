/*
 * Mutable wrapper around one int, held in a public field the constructor initialises.
 */
package com.raldaren.pirates.holders;

public class IntValueHolder {
	public IntValueHolder(int value) { this.value = value; }
	public int value;
}
