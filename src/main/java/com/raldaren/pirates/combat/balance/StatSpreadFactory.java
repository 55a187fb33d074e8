/*
 * Chooses the health, attack, armor, speed and mana fractions for a SpreadType and builds a
 * StatSpread from the given power. Every profile's fractions sum to 1.0, so the resulting total is
 * about equal to power.
 */
package com.raldaren.pirates.combat.balance;

import com.raldaren.pirates.perets.Models.Fighting.Enemy;

public class StatSpreadFactory {
    /**
     * Arguments after power follow the constructor order health, attack, armor, speed, mana; every
     * enum value is matched, so only a null type reaches the balanced fallback.
     */
    public static StatSpread create(Enemy enemy, Double power, SpreadType type) {
        if (type == SpreadType.Balanced)        return new StatSpread(enemy, power, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f);
        if (type == SpreadType.MeleeBalanced)   return new StatSpread(enemy, power, 0.3f, 0.1f, 0.2f, 0.3f, 0.1f);
        if (type == SpreadType.MeleeDamage)     return new StatSpread(enemy, power, 0.2f, 0.1f, 0.2f, 0.4f, 0.1f);
        if (type == SpreadType.MeleeTank)       return new StatSpread(enemy, power, 0.4f, 0.1f, 0.2f, 0.2f, 0.1f);
        if (type == SpreadType.RangedBalanced)  return new StatSpread(enemy, power, 0.1f, 0.3f, 0.2f, 0.1f, 0.3f);
        if (type == SpreadType.RangedDamage)    return new StatSpread(enemy, power, 0.1f, 0.2f, 0.2f, 0.1f, 0.4f);
        if (type == SpreadType.RangedMana)      return new StatSpread(enemy, power, 0.1f, 0.4f, 0.2f, 0.1f, 0.2f);
        if (type == SpreadType.MeleeSpeedy)     return new StatSpread(enemy, power, 0.2f, 0.1f, 0.4f, 0.2f, 0.1f);
        if (type == SpreadType.RangedSpeedy)    return new StatSpread(enemy, power, 0.1f, 0.2f, 0.4f, 0.1f, 0.2f);
        else                                    return new StatSpread(enemy, power, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f);
    }
}
