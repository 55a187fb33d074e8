/*
 * A projectile with the default images that, when it finishes, has the battle screen show the free
 * effect at its current position.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;

public class FreeEffectZone extends Projectile {
    public FreeEffectZone( BattleScreen2 battle, float x, float y, BattleUnit owner, BattleUnit target ) {
        super( battle, x, y, owner, target );
    }



    @Override
    protected void onFinish() {
        battle.showFreeEffect(getX(), getY());
    }
}
