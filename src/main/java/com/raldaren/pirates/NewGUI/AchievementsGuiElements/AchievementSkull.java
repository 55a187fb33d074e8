package com.raldaren.pirates.NewGUI.AchievementsGuiElements;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.assets.GameAssets;

/**
 * Class that represents an achievement skull image
 *  
 *
 */
public class AchievementSkull extends Group {
	
	/**
	 * Possible skull image representations
	 */
	public enum AchievementSkullState {
		BLACK,
		GRAY,
		GOLD
	}

	/**
	 * Ctor
	 */
	public AchievementSkull(AchievementSkullState state) {
		this.init(state);
		
		// Draw without a transform matrix
		this.setTransform(false);
	}
	
	/**
	 * Returns an image created by the requested image state
	 * @param state The image state
	 * @return Image
	 */
	private Image getImage(AchievementSkullState state) {
		// If no case matches, an empty image is returned.
		Image image = new Image();

		switch (state) {
		case BLACK:
			image = new Image(GameAssets.instance.achievementSkullEmpty);
			break;
		case GRAY:
			// GRAY uses the same texture as BLACK and is told apart only by its half alpha.
			image = new Image(GameAssets.instance.achievementSkullEmpty);
			image.getColor().a = 0.5f;
			break;
		case GOLD:
			image = new Image(GameAssets.instance.achievementSkullFull);
			break;
		default:
			break;
		}
		
		return image;
	}
	
	/**
	 * Inits the group
	 * @param state the desired state of the skull image
	 */
	private void init(AchievementSkullState state) {
		Image image = this.getImage(state);
		// The group takes the image's size so the parent table can lay it out.
		this.setSize(image.getWidth(), image.getHeight());
		this.addActor(image);
	}
}
