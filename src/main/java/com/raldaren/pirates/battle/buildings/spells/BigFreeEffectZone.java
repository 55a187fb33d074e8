/*
 * A projectile whose only added behaviour is to have the battle screen show the big free effect at
 * its current position when it finishes.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;

public class BigFreeEffectZone extends Projectile {
    public BigFreeEffectZone( BattleScreen2 battle, float x, float y, BattleUnit owner, BattleUnit target ) {
        super( battle, x, y, owner, target );
    }


    @Override
    protected void onFinish() {
        battle.showBigFreeEffect(getX(), getY());

    }
}
