/*
 * Spawns numOfObjects splash actors into the given group, each starting centred at a random x in
 * [minObjectX, maxObjectX) with its bottom on objectY. Regions 1 and 2 from IslandFactory serve as
 * the lower and upper splash images.
 */
package com.raldaren.pirates.NewGUI.EnviromentalEffects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.IslandFactory;

public class WaterSpriteAnimation {
    public WaterSpriteAnimation(Group effectGroup, int numOfObjects, float minObjectX, float maxObjectX, float objectY) {

        TextureRegion splash1 = IslandFactory.getRegionByIndex(1);
        TextureRegion splash2 = IslandFactory.getRegionByIndex(2);

        for (int i = 0; i < numOfObjects; i++) {
            // WaterSpriteActor takes its bounds as max first, then min.
            final WaterSpriteActor droplet = new WaterSpriteActor(splash1, splash2,maxObjectX,minObjectX);
            effectGroup.addActor(droplet);
            // The first position is centred here, but each later jump sets the left edge instead;
            // a count of zero adds nothing.
            droplet.setPosition((float) (Math.random() * (maxObjectX - minObjectX) + minObjectX),objectY, Align.center);
        }
    }
}
