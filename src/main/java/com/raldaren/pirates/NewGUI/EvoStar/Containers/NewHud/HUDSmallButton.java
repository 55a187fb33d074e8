/*
 * An Image drawn from a nine-patch and fixed at 70 by 70 in its constructor.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class HUDSmallButton extends Image {
	/**
	 * These are instance fields, not constants; changing them after construction does not resize
	 * the image.
	 */
	private float WIDTH = 70, HEIGHT = 70;

	public HUDSmallButton(NinePatch imageToUse) {
		super(imageToUse);
		this.setSize(WIDTH, HEIGHT);
	}
}
