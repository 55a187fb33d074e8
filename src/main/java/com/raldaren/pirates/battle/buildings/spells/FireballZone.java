/*
 * A projectile drawn with frame 1 of the fireball special's building art. When it finishes, it
 * asks the battle screen to show the free effect at its current position.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.assets2.TextureCache;

public class FireballZone extends Projectile {
    public FireballZone( BattleScreen2 battle, float x, float y, BattleUnit owner, BattleUnit target ) {
        super( battle, x, y, owner, target );
    }



    @Override
    public void createImages(  ) {
        image = new Image( TextureCache.buildingFrameRegion( BuildingType.specialsFireball, 1 ) );
        // A centred origin makes any scaling or rotation of the image pivot on its middle.
        image.setOrigin( Align.center );
        addActor( image );
    }

    @Override
    protected void onFinish() {
        battle.showFreeEffect( getX(), getY() );

    }
}
