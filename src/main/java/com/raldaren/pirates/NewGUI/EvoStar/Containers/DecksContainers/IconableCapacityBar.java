/*
 * A capacity bar with an icon on its left, scaled to 0.8 around its center. As a collect-to-object
 * target, it reports the stage point at its left edge and mid-height. Collection always proceeds,
 * and reaching the target does nothing.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.Controls.Helpers.ICollectToObject;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconableBar;
import com.raldaren.pirates.assets.GameAssets;

public class IconableCapacityBar extends IconableBar implements ICollectToObject {
    public Image capacity ;

    public IconableCapacityBar(CapacityBar base, boolean shouldShowIcon) {
        super(base);
        capacity = new Image(GameAssets.instance.attackCapacity);
        capacity.setOrigin(Align.center);
        capacity.setScale(0.8f);
        addLeftActor(capacity, false);
    }

    @Override
    protected void leftActorPosition() {
        // The icon is centered at x = 0 and 70% of the height. With a height of 40 that puts it at
        // y = 28, above center.
        leftIcon.setPosition(0,getHeight() *0.7f,Align.center);
    }

    /**
     * Gets the Current progress prediction bar
     *
     * @return the bar
     */
    @Override
    public CapacityBar getBar() {
        // The cast relies on the constructor receiving a CapacityBar as the base.
        return (CapacityBar) super.getBar();
    }

    @Override
    public void actOnCollectedReached() {

    }

    @Override
    public boolean actOnCollectedStarted() {
        return true;
    }

    @Override
    public Vector2 getPosition(){
        // Converts the local point (0, height / 2) to stage coordinates, so the result follows the
        // bar wherever it sits.
        return localToStageCoordinates(new Vector2(0 , getHeight() /2f));
    }
}
