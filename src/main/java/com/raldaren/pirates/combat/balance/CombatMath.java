/*
 * Shared static math for combat and the economy: random helpers, distances that count vertical
 * separation twice and subtract a target's radius, a defense reward built from destroyed-unit
 * counts, and conversions from gems to time and resources. Factors are read from
 * GameConfig.getSettings() on each call, so settings must be loaded first. The reachability checks
 * return Float.MAX_VALUE, larger than any real distance, when a vertical gap exceeds
 * MAX_Y_TO_IGNORE_TARGET.
 */
package com.raldaren.pirates.combat.balance;

import com.badlogic.gdx.math.Vector2;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.perets.Models.Inbox.MessageModel;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

import java.util.Random;

/**
 * Helper class for various math usages
 */
public class CombatMath 
{
	/** Logging tag **/
	private static String TAG = "CalcHelper";
	public static Random random = new Random();
	////////////////////////////////////////////////////////////////////
	                      // HELPER METHODS //
	////////////////////////////////////////////////////////////////////	
	
	private static double ceilDivide(double a, int b)
	{
		// Rounds up and never returns below 1: 5 over 10 gives 1, 21 over 10 gives 3, and 0 still
		// gives 1.
		return Math.max(1, Math.ceil(a / b));
	}
	
	////////////////////////////////////////////////////////////////////
	                     // GETTER METHODS //
	////////////////////////////////////////////////////////////////////
	public static double deadBuildingsReward(MessageModel message)
	{
	
		int reward = 0;
	
		// Each count is turned into whole buildings by dividing by the warriorCap of entry 1 for
		// the matching building type; integer division drops remainders, so 25 destroyed with a
		// cap of 10 adds 2.
		reward += (message.localArcherDestroyed.longValue() / Perets.StaticBuildingsData.get(BuildingType.buccaneer).get(1).warriorCap);
		reward += (message.localSoldierDestroyed.longValue() / Perets.StaticBuildingsData.get(BuildingType.pirate).get(1).warriorCap);
		reward += (message.localCommanderDestroyed.longValue() / 1L);
		reward += (message.localMageDestroyed.longValue() / Perets.StaticBuildingsData.get(BuildingType.mage).get(1).warriorCap);
		reward += (message.localTankDestroyed.longValue() / Perets.StaticBuildingsData.get(BuildingType.tank).get(1).warriorCap);		

		// The summed count is scaled by the reward factor and raised to the configured minimum, so
		// zero losses still yield the minimum.
		return Math.max(reward * GameConfig.getSettings().DEAD_BUILDINGS_DEFENED_REWARD_FACTOR, GameConfig.getSettings().DEAD_BUILDINGS_DEFENED_MIN_REWARD);
	}

	////////////////////////////////////////////////////////////////////
	                       // HELPER METHODS //
	////////////////////////////////////////////////////////////////////
	
	/**
	 * Get a random float inside a given interval
	 */
	public static float randomBetween(float start, float end) {
		float min = Math.min(start, end);
		float max = Math.max(start, end);
		// Arguments may come in either order; the result runs from min up to but not including
		// max.
		return (float) (min + Math.random() * (max - min));
	}
	
	/**
	 * Get the distance between two points, with the vertical difference counted twice
	 */
	public static float distance(float x1, float y1, float x2, float y2) {
		// The vertical difference is doubled before squaring: points (0,0) and (3,2) give sqrt(9 +
		// 16) = 5.
		return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow((y1 - y2) * 2, 2));
	}
	
	/**
	 * Get the distance between a point and a target
	 */
	public static float distanceToTarget(float x1, float y1, BattleUnit target) {
		// Measures to the target's edge instead of its center, clamped at 0 when the point lies
		// inside the radius.
		return Math.max(0, distance(x1, y1, target.getCenterX(), target.getCenterY()) - target.getRadius());
	}
	
	/**
	 * Get the distance between two points
	 */
	public static float distance(Vector2 a, Vector2 b) {
		return distance(a.x, a.y, b.x, b.y);
	}
	
	/**
	 * Get the distance between two actors
	 */
	public static float distanceBetween(BattleUnit a, BattleUnit b) {
		// Only b's radius is subtracted, so swapping a and b changes the result when their radii
		// differ.
		return Math.max(0, distance(a.getCenterX(), a.getCenterY(), b.getCenterX(), b.getCenterY()) - b.getRadius());
	}

    public static int randomInt(int min, int max) {
        int low = Math.min(min, max);
        int high = Math.max(min, max);

        // Both ends are inclusive: randomInt(1, 100) yields 1 plus a value from 0 to 99.
        return low + (int) (Math.random() * ((high - low) + 1));
    }

    public static Double gemsToSeconds(double gems)
	{
		return ceilDivide(gems, GameConfig.getSettings().CHEST_GEM_TO_SECONDS);
	}

	public static String stackTraceToString(Throwable e) {
		StringBuilder sb = new StringBuilder();
		StackTraceElement[] stackTrace = e.getStackTrace();
		for (StackTraceElement stackTraceElement : stackTrace) {
			// One frame per line; the exception's message and cause are not included.
			sb.append(stackTraceElement.toString()).append("\n");
		}
		return sb.toString();
	}

	/** returns true or false 50-50 **/
	public static boolean coinFlip(){
		return Math.random() < .5;
	}

	public static boolean chance(float probability) {
		// Compares whole percents: 0.25 becomes 25, true for 25 of the 100 equally likely rolls; 0
		// never passes and 1 or more always does.
		return randomInt(1, 100) <= (int)(probability*100);
	}

	/** returns `max` distance if target is too far from given coordinate, `distanceToTarget` otherwise **/
	public static float distanceWithinHeight(float x1, float y1, BattleUnit target) {
		float yDiff = Math.abs(y1 - target.getCenterY());
		if (yDiff > GameConfig.getSettings().MAX_Y_TO_IGNORE_TARGET) return Float.MAX_VALUE;
		return distanceToTarget(x1, y1, target);
	}

    /**
     * Flying units skip the vertical check and always get the real distance.
     */
    public static float distanceIfReachable(BattleUnit a, BattleUnit b) {
		// If unit is not flying and difference between Ys is too great return MAX_VALUE
		if ( (a.isFlying() == false) && (Math.abs(a.getCenterY() - b.getCenterY()) > GameConfig.getSettings().MAX_Y_TO_IGNORE_TARGET) ) return Float.MAX_VALUE;
		// If above check has passed, return actual distance between units
		return distanceBetween(a, b);
    }

    public static Long arenaBattleGoldCost()
    {
	    // Gold capacity times the configured percentage, rounded to the nearest whole gold.
	    return Math.round((double) (GameConfig.getSettings().ARENA_BATTLE_COST_GOLD_PERCENT * Perets.gameData().getGoldCapacity()));
    }

	public static long gemsToFood(double gems){
		long temp = (long)Math.ceil(gems / GameConfig.getSettings().GEM_TO_FOOD);
		// Rounds up, so 7 gems at a rate of 2 gives 4; a negative result becomes 1, while 0 gems
		// stays 0.
		return temp < 0 ? 1 :temp;
	}
	public static long gemsToGold(double gems){
		long temp = (long)Math.ceil(gems / GameConfig.getSettings().GEM_TO_GOLD);
		return temp < 0 ? 1 :temp;
	}
	public static long gemsToLuckyCoins(double gems){
		long temp = (long)Math.ceil(gems / GameConfig.getSettings().GEM_TO_LUCKY_COINS);
		return temp < 0 ? 1 :temp;
	}

}
