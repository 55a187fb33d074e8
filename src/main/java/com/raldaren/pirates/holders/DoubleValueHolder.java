/*
 * Mutable wrapper around one double, read and written through its public field.
 */
package com.raldaren.pirates.holders;

public class DoubleValueHolder {
	public DoubleValueHolder(double value) { this.value = value; }
	public double value;
}
