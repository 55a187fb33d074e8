package com.raldaren.pirates.physics;

/**
 * Constants used by physics engines
 */
public class PhysicsConstants {

	/**
	 * Each constant is a single power of two, so they can be ORed into Box2D category and mask
	 * shorts. The presets below are computed once at class initialization, so reassigning a bit
	 * field later does not change them.
	 */
	public static short bit1 = 1;
	public static short bit2 = 2;
	public static short bit4 = 4;
	public static short bit8 = 8;
	public static short bit16 = 16;
	public static short bit32 = 32;
	public static short bit64 = 64;
	public static short bit128 = 128;
	public static short bit256 = 256;
	public static short bit512 = 512;
	public static short bit1024 = 1024;
	public static short bit2048 = 2048;
	public static short bit4096 = 4096;
	public static short bit8192 = 8192;
	
	// Filtering presets
	public static short categoryPresetO = (short) (bit2 | bit4 | bit32 | bit64 | bit128 | bit4096);
	/**
	 * The OR is done in int and cast back to short. The highest bit used is 8192, so every preset
	 * stays positive.
	 */
	public static short categoryPresetP = (short) (bit1 | bit512 | bit4 | bit2  | bit16   | bit4096);
	public static short categoryPresetQ = (short) (bit1 | bit256 | bit2 | bit4  | bit8);
	public static short categoryPresetR = (short) (bit1024 | bit4 | bit512 |bit64);
	public static short categoryPresetS = (short) (bit2048 | bit2 |bit256 |bit32);
	public static short categoryPresetT = (short) (bit1 | bit4 |bit64| bit16|bit4096);
	public static short categoryPresetU = (short) (bit1 | bit2 |bit32| bit8|bit4096);
	public static short categoryPresetV = (short) (bit1 | bit4 |bit64| bit16|bit4096);
	public static short categoryPresetW = (short) (bit1 | bit2 |bit32| bit8|bit4096);
	public static short categoryPresetX = (short) bit1;
	public static short categoryPresetY = (short) (bit2 | bit4 | bit256| bit512|bit32|bit64);
	public static short categoryPresetZ = (short) (bit1 | bit512 | bit16 | bit4096 |bit2048);
	public static short categoryPresetA = (short) (bit1 | bit256 | bit8 | bit1024);
	
	/**
	 * Converts game units to meters for the Box2D physics engine
	 * 
	 * @param pixels the Game units
	 * @return the Physics converted units
	 */
	public static float toMeters(float pixels) {
		// 100 game units make one meter, e.g. 250 becomes 2.5.
		return pixels * 0.01f;
	}

	/**
	 * Converts Physics units to pixels for the Box2D physics engine
	 * 
	 * @param meters the physics units
	 * @return the pixels converted units
	 */
	public static float toPixels(float meters) {
		// This is the inverse of toMeters, e.g. 2.5 becomes 250.
		return meters * 100.0f;
	}
}
