package com.raldaren.pirates.NewGUI.EvoStar.TrainWarriorsScreen;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.GroupWithBackground;

/**
 * This is a picture for choosing where
 * to release the warrior
 *
 */
public abstract class EnemyReleasePositionContainer extends GroupWithBackground {
	
	// this is the y value of the image
	public int yPosition;
	
	/**
	 * This is a picture for choosing where
	 * to release the warrior
	 * 
	 * @param image - this is the background
	 * @param scale - scale of the image
	 * @param yPosition - this is the y value of the image
	 */

	public EnemyReleasePositionContainer(Image image, float scale, int yPosition) {
		super(image, scale);

		// Public and mutable; callers read it as this position's y value.
		this.yPosition = yPosition;
	}
	
	/**
	 * Each subclass decides how the card with this serial is released here.
	 */
	public abstract void releaseMethod(int cardSerial);
}
