/*
 * A projectile whose image is a ShakingGroup row of shaking cords. The projectile takes the
 * group's size, so its bounds match the row.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;

public class ShakingZone extends Projectile {
    public ShakingZone( BattleScreen2 battle, float x, float y, BattleUnit owner, BattleUnit target ) {
        super( battle, x, y, owner, target );
    }


    @Override
    public void createImages(  ) {
        image = new ShakingGroup();
        setSize( image.getWidth(), image.getHeight() );
        image.setOrigin( Align.center );
        addActor( image );
    }
}
