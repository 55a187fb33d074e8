/*
 * Speech-bubble backdrop: a 250 by 150 patch with a horizontally flipped tail image sitting under
 * it. The group's height is the patch plus the tail, so a tail 40 units tall gives a 250 by 190
 * group, with the patch covering y 40 to 190.
 */
package com.raldaren.pirates.NewGUI.EvoStar.MainScreen.BuildingInfo;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

public class BuildingInfoBase extends Group {

    public BuildingInfoBase() {
        Image infoBubblePatch = new Image(GameAssets.instance.buildingBubblePatch);
        infoBubblePatch.setSize(250, 150);
        Image shtuti = new Image(GameAssets.instance.buildingBubbleShtuty);
        shtuti.setOrigin(Align.center);
        // The origin must be centred first so the flip mirrors the tail in place instead of about
        // its left edge.
        shtuti.setScaleX(-1);

        setSize(infoBubblePatch.getWidth(), infoBubblePatch.getHeight() + shtuti.getHeight());

        infoBubblePatch.setPosition(getWidth() / 2, getHeight(), Align.top);

        // Puts the tail's bottom centre at 60 percent of the width, 5 units above the group's
        // bottom.
        shtuti.setPosition(getWidth() * 0.6f, 5, Align.bottom);

        addActor(infoBubblePatch);
        addActor(shtuti);
        setTransform(false);
    }
}
