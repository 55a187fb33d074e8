/*
 * Fills mainGroup with numberOfFish FishSilhouette actors that all share one texture chosen by
 * fishType. Each fish gets a random x in [0, maxWidth) and a random y in [startHeight, startHeight
 * + randomYRange), anchored at its bottom center. Its width and height are multiplied by a random
 * factor between 0.125 and 0.525. The same maxWidth is passed to each fish, which reverses
 * direction when it leaves that span.
 */
package com.raldaren.pirates.NewGUI.EnviromentalEffects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.IslandFactory;

public class FishInSeaActor
{	
    public FishInSeaActor(Group mainGroup, int numberOfFish, float maxWidth, float randomYRange, float startHeight, int fishType) {
        int acarusNum = (int) (Math.random() * numberOfFish);
        TextureRegion imageRegion = getFishImageByType(fishType);

        for (int i = 0; i < numberOfFish; i++) {
            FishSilhouette fishSilhouette = new FishSilhouette(imageRegion, maxWidth);

            mainGroup.addActor(fishSilhouette);

            float widthPos = (float) (maxWidth * Math.random());
            float heightPos = (float) (randomYRange * Math.random()) + startHeight;
            fishSilhouette.setPosition(widthPos, heightPos, Align.bottom);

            // For example, a random value of 0.5 gives 0.5 × 0.4 + 0.125 = 0.325 of the texture
            // size.
            float scale = (float) (Math.random() * 0.4f) + 0.125f;
            fishSilhouette.setSize(fishSilhouette.getWidth() * scale, fishSilhouette.getHeight() * scale);
            // The origin is set after resizing so rotations pivot on the center of the resized
            // fish.
            fishSilhouette.setOrigin(Align.center);
        }
    }

    private TextureRegion getFishImageByType(int fishType) {
        TextureRegion imageRegion;
        switch (fishType) {
            case 1: imageRegion = IslandFactory.getRegionFour(); break;
            case 2: imageRegion = IslandFactory.getFrameRegion(); break;
            case 3: imageRegion = IslandFactory.getHighlightRegion(); break;
            // Any fishType other than 2 or 3 uses the same region as type 1.
            default: imageRegion = IslandFactory.getRegionFour();
        }

        return imageRegion;
    }
}
