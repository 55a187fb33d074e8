/*
 * Keeps a long that callers can read only as an int.
 */
package com.raldaren.pirates.holders;

public class LongValueHolder {
	private long value;

	public LongValueHolder(long value) { this.value = value; }

	/**
	 * The cast keeps the low 32 bits, so 4294967297L returns 1 and 2147483648L returns
	 * -2147483648.
	 */
	public int getValueAsInt () { return (int)this.value; } 
}
