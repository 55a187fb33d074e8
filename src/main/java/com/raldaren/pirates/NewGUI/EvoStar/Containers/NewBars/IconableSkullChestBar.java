/*
 * Shows a bar with a small skull image on its left; built without a BarsHolder, so it adds no
 * click handlers.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

/**
 * Represents a bar with an icon on the left side
 * 
 */
public class IconableSkullChestBar extends IconableBar {
	
	public IconableSkullChestBar(BaseBar bar) {
		super(bar);
		Actor image = getSmallSkull();
		addLeftActor(image, true);
	}
	
	private Image getSmallSkull() {
		Image skullImage = new Image(GameAssets.instance.skull);
		skullImage.setOrigin(Align.center);
		skullImage.setScale(0.8f);
		// Layout, including reCalcSize, uses the 0.8-sized width and height; the extra 0.8 scale
		// affects only drawing.
		skullImage.setSize(skullImage.getWidth() * 0.8f, skullImage.getHeight() * 0.8f);
		return skullImage;
	}
	
    @Override
	protected void leftActorPosition() {
        // The icon is inset from the left edge by 7% of the container's width.
        leftIcon.setPosition(this.getWidth() * 0.07f, this.getHeight() * 0.5f, Align.left);
    }
}
