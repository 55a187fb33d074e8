/*
 * Describes an enemy unit's look, placement, behaviour and energy, and builds its StatSpread in
 * getEnergy.
 */
package com.raldaren.pirates.perets.Models.Fighting;

import com.raldaren.pirates.assets.spine.Faction;
import com.raldaren.pirates.combat.balance.SpreadType;
import com.raldaren.pirates.combat.balance.StatSpread;
import com.raldaren.pirates.combat.balance.StatSpreadFactory;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Models.User.Form;

public class Enemy {

	public Faction race;

	public String skin;

	public Form form;

    public BehaviourAttributes behaviourAttributes;

    public Integer xPos;

	public Integer yPos;

	public Float scale;

	public Double energyPercent;

    public Evostar opponent;

    /**
     * When opponent is set, the spread comes from that Evostar and both arguments are ignored.
     * Otherwise attributesPercent indexes SpreadType.values(), so 0 picks the first declared
     * constant; a null behaviourAttributes or an out-of-range index throws.
     */
    public StatSpread getEnergy(Enemy unit, double unitPercent) {

        if (opponent != null) {
            return new StatSpread(opponent);
        }

        return StatSpreadFactory.create(unit, Double.valueOf(unitPercent), SpreadType.values()[behaviourAttributes.attributesPercent.intValue()]);
    }
}
