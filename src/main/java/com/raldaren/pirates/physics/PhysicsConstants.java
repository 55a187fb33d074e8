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

	// Named filters. The right-hand team ("friendly") takes 2, 32, 256 and 2048 and its
	// projectiles 8; the left-hand team takes 4, 64, 512 and 1024 and its projectiles 16. Units
	// meet the other team's units and projectiles; 1 is met by every unit, 128 marks the dead and
	// 4096 the leaders.
	public static short friendlyGroundCategory = bit2;
	public static short friendlyGroundMask = categoryPresetT;
	public static short enemyGroundCategory = bit4;
	public static short enemyGroundMask = categoryPresetU;
	public static short friendlyFlyingCategory = bit32;
	public static short friendlyFlyingMask = categoryPresetV;
	public static short enemyFlyingCategory = bit64;
	public static short enemyFlyingMask = categoryPresetW;
	public static short friendlyRangedCategory = bit256;
	public static short friendlyRangedMask = categoryPresetP;
	public static short enemyRangedCategory = bit512;
	public static short enemyRangedMask = categoryPresetQ;
	public static short playerProjectileCategory = bit8;
	public static short playerProjectileMask = categoryPresetR;
	public static short enemyProjectileCategory = bit16;
	public static short enemyProjectileMask = categoryPresetS;
	public static short leaderFilter = bit4096;
	public static short ghostCategory = bit128;
	public static short ghostMask = categoryPresetX;
	// Buildings put down during a fight touch every unit; defence buildings are the right-hand
	// team's and towers are hit by both teams.
	public static short buildingCategory = bit1;
	public static short buildingMask = categoryPresetY;
	public static short defenseBuildingCategory = bit2048;
	public static short defenseBuildingMask = categoryPresetZ;
	public static short outpostCategory = (short) (bit1024 | bit2048);
	public static short outpostEnemyMask = (short) (categoryPresetZ | categoryPresetA);
	public static short outpostSensorCategory = defenseBuildingCategory;
	public static short outpostSensorMask = defenseBuildingMask;
	// The light's shadows fall from the living units and the dead.
	public static short lightCategoryBits = bit1;
	public static short lightMaskBits = categoryPresetO;
	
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
