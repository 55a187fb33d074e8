/*
 * Projectile variant drawn as a StarBurstGroup.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;

public class CatapultProjectile extends Projectile {

    public CatapultProjectile(BattleScreen2 battle, float x, float y, BattleUnit source, BattleUnit target) {
        super(battle, x, y, source, target);
    }

    /**
     * Sizes the projectile to the star burst and centres the image's origin, so that rotation and
     * scaling pivot on its middle.
     */
    @Override
    public void createImages() {
        image = new StarBurstGroup();
        setSize(image.getWidth(), image.getHeight());
        image.setOrigin(Align.center);
        addActor(image);
    }
}
