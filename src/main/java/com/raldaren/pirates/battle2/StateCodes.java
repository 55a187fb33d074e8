/*
 * Holds battle state numbers as static int fields, with the static block assigning all but the
 * first. Across all twenty-two fields the values cover 0 to 21 with no repeats.
 */
package com.raldaren.pirates.battle2;

public class StateCodes {
	/**
	 * The fields are not final, so readers get the current value at run time rather than an
	 * inlined constant, and any assignment elsewhere changes it for every reader.
	 */
	public static int STATE_BATTLE_1 = 1;
	public static int STATE_BATTLE_2;
	public static int STATE_BATTLE_3;
	public static int STATE_BATTLE_4;
	public static int STATE_BATTLE_5;
	public static int STATE_BATTLE_6;
	public static int STATE_BATTLE_7;
	private static int STATE_BATTLE_11;
	private static int STATE_BATTLE_12;
	private static int STATE_BATTLE_13;
	private static int STATE_BATTLE_14;
	private static int STATE_BATTLE_15;
	private static int STATE_BATTLE_16;
	private static int STATE_BATTLE_17;
	private static int STATE_BATTLE_18;
	private static int STATE_BATTLE_19;
	private static int STATE_BATTLE_20;
	private static int STATE_BATTLE_21;
	public static int STATE_BATTLE_8;
	public static int STATE_BATTLE_9;
	public static int STATE_BATTLE_10;
	private static int STATE_BATTLE_22;
	static {
		STATE_BATTLE_2 = 2;
		STATE_BATTLE_3 = 8;
		STATE_BATTLE_4 = 5;
		STATE_BATTLE_5 = 15;
		STATE_BATTLE_6 = 11;
		STATE_BATTLE_7 = 13;
		STATE_BATTLE_11 = 3;
		STATE_BATTLE_12 = 6;
		STATE_BATTLE_13 = 4;
		STATE_BATTLE_14 = 7;
		STATE_BATTLE_15 = 9;
		STATE_BATTLE_16 = 10;
		STATE_BATTLE_17 = 12;
		STATE_BATTLE_18 = 17;
		STATE_BATTLE_19 = 18;
		STATE_BATTLE_20 = 0;
		STATE_BATTLE_21 = 14;
		STATE_BATTLE_8 = 16;
		STATE_BATTLE_9 = 19;
		STATE_BATTLE_10 = 20;
		STATE_BATTLE_22 = 21;
	}
}
