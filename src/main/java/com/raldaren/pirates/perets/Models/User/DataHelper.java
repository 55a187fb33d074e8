/*
 * Static game-balance lookups and formulas. Stats and building health are read from
 * Perets.StaticBuildingsData by building type and level and scaled by values from
 * GameConfig.getConfig(). The trophy, war-point and fill-price helpers work from their arguments
 * and CombatMath.
 */
package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.Models.StatsModel;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

public class DataHelper {
	private static double gemsPerMs;

	/**
	 * Returns the static gemsPerMs value as stored.
	 */
	public static double getGemsPerMs() {
		return gemsPerMs;
	}

	/**
	 * Reads the type's level 1 stats. It returns null when that level has no stats, and otherwise
	 * returns the type those stats spawn, which may itself be null.
	 */
	public static WarriorType getSpawneeTypeOf(WarriorType type) {
		WarriorType spawnType = null;
        StatsModel statsByWarriorTypeAndLevel = getStatsByWarriorTypeAndLevel(type, 1);
        if (statsByWarriorTypeAndLevel != null) {
		    spawnType = statsByWarriorTypeAndLevel.spawnWarriorType;
        }

		return spawnType;
	}

	public static double getCancelBuildingCompensation(BuildingType type) {
		return (getGoldPrice(type) * GameConfig.getConfig().BUILDING_UPGRADE_CANCEL_COMPENSATION_FACTOR);
	}

	public static Double getGoldPrice(BuildingType type) {
		return null;
	}

	/**
	 * Reads the commander building's hp at level number and scales it by
	 * CAPTAIN_TO_TOWER_HP_RATIO. For example, hp 1000 and a ratio of 0.5 give 500.
	 */
	public static double getOutpostHealth(int number) {
		double tailableCaptainHp = Perets.StaticBuildingsData.get(BuildingType.commander).get(number).buildingStats.hp * GameConfig.getConfig().CAPTAIN_TO_TOWER_HP_RATIO;
		return tailableCaptainHp;
	}

	/**
	 * Converts the warrior type to its building type, then takes the warriorStats at the given
	 * level. Both the type and the level must exist in the static data, or the chained get calls
	 * fail.
	 */
	public static StatsModel getStatsByWarriorTypeAndLevel(WarriorType type, int level) {
		return Perets.StaticBuildingsData.get(BuildingType.getBuildingType(type)).get(level).warriorStats;
	}

	/**
	 * Starts from the midpoint of MIN_TROPHIES and MAX_TROPHIES, negated on defeat, adds
	 * productionRate and clamps the sum. A win is clamped to [MIN, MAX] and a loss to [-MAX,
	 * -MIN]. With MIN 10, MAX 30 and a rate of 5, a win gives 20+5 = 25 and a loss gives -20+5 =
	 * -15.
	 */
	private static long getReward(boolean victory, long productionRate) {
		int mult = (victory ? 1 : -1);
		float avgTrophies = ((float) GameConfig.getConfig().MAX_TROPHIES + GameConfig.getConfig().MIN_TROPHIES) / 2 * mult;
		float trophiesGained = avgTrophies + productionRate;

		if (mult == 1) {
			return (long) Math.max(GameConfig.getConfig().MIN_TROPHIES * mult, Math.min(mult * GameConfig.getConfig().MAX_TROPHIES, trophiesGained));
		} else {
			return (long) Math.min(GameConfig.getConfig().MIN_TROPHIES * mult, Math.max(mult * GameConfig.getConfig().MAX_TROPHIES, trophiesGained));
		}
	}

    /**
     * Returns enemyTotalResources unchanged, whatever isVictory is.
     */
    public static Long getTrophiesForLocalUser(boolean isVictory, long enemyTotalResources) {
        return enemyTotalResources;
    }

    /**
     * A draw gives 0 to the winner and -1 otherwise. Outside a draw, null points give 0, and a
     * defeat gives 0. A victory gives half the points, truncated by long division, so 7 gives 3.
     */
    public static Long getWarPointsForLocalUser(boolean isVictory, Long enemyTotalPoints , boolean wasDraw) {
        if(wasDraw){
            return (long)(isVictory?0:-1);
        }else{
            if(enemyTotalPoints == null){
                return 0l;
            }else{
                return enemyTotalPoints/2*(isVictory?1:0);
            }
        }

    }

    /**
     * Picks the CombatMath conversion for luckyCoins, gold or food and applies it to fillAmount.
     * Any other resource yields null.
     */
    public static Long getFillResourcePrice(Long fillAmount, ResourcesEnum resource) {
		Long gemPrice = null;
		switch (resource) {
		case luckyCoins:
			gemPrice = CombatMath.gemsToLuckyCoins(fillAmount);
			break;
		case gold:
			gemPrice = CombatMath.gemsToGold(fillAmount);
			break;
		case food:
			gemPrice = CombatMath.gemsToFood(fillAmount);
			break;
		default:
			break;
		}

		return gemPrice;
	}
}
