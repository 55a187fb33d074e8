/*
 * Holds five stat values and their sum, computed once at construction: either a power budget split
 * by five fractions, or a flat 100 per stat.
 */
package com.raldaren.pirates.combat.balance;

import com.raldaren.pirates.perets.Models.Fighting.Enemy;
import com.raldaren.pirates.perets.Models.User.Evostar;

/**
 * Utility class for containing a set of stats with pre-calculated total
 */
public class StatSpread {

    public Double health;
    public Double attack;
    public Double armor;
    public Double speed;
    public Double mana;
    public Double total;
    /**
     * Zero, so normalizedTotal equals totalPower; 1000 power with a 0.2 health fraction gives
     * health of about 200.
     */
    private final double offset = 0;

    public StatSpread(Enemy enemy, Double totalPower, float healthSpread, float attackSpread, float armorSpread, float speedSpread, float manaSpread) {
        double normalizedTotal = totalPower + offset;
        health = healthSpread * normalizedTotal;
        attack = attackSpread * normalizedTotal;
        armor = armorSpread * normalizedTotal;
        speed = speedSpread * normalizedTotal;
        mana = manaSpread * normalizedTotal;
        computeTotal();
    }

    /**
     * Every stat is 100 regardless of evo, so total is 500.
     */
    public StatSpread(Evostar evo) {
        health = 100.0;
        attack = 100.0;
        armor = 100.0;
        speed = 100.0;
        mana = 100.0;
        computeTotal();
    }

    private void computeTotal() {
        total = health + attack + armor + speed + mana;
    }
}
