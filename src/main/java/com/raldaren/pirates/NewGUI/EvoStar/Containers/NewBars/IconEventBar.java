package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.perets.Models.User.EventTargetCurrency;

/**
 * Wraps a bar in IconableBar and puts a currency icon on its left: a trophy for trophies, the gold
 * icon for gold, and the skull for any other EventTargetCurrency value.
 */
public class IconEventBar extends IconableBar {
    public IconEventBar(BaseBar bar, EventTargetCurrency eventTargetCurrency) {
        super(bar);
        addLeftActor(getIcon(eventTargetCurrency),true);
    }

    private Actor getIcon(EventTargetCurrency type) {
        TextureRegion skull = AtlasCache.getSkull();
        switch (type){
            case trophies:
                skull = AtlasCache.getTrophy();
                break;
            case gold:
                skull = AtlasCache.getGoldIcon();
                break;
        }
        Image image = new Image(skull);
        // The origin is set before scaling so the image shrinks to 60 percent around its centre
        // rather than its corner.
        image.setOrigin(Align.center);
        image.setScale(0.6f);
        return image;
    }
}
