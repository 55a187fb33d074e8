/*
 * Builds a "completed" badge as a scene2d group. The completed background image is added first and
 * sets the group's size. A localized "COMPLETED!" label is then centred on the group and tilted.
 * The background must come first because the label's centre position is computed from the group's
 * size.
 */
package com.raldaren.pirates.NewGUI.AchievementsGuiElements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class AchievementCompletedContainer extends Group {

	public AchievementCompletedContainer() {
		super();
		init();
		// The group draws without its own transform matrix, but the tilted child keeps its own
		// transform and still draws rotated.
		this.setTransform(false);
	}

	private void addBackground() {
		Image background = new Image(GameAssets.instance.completed);
		this.setSize(background.getWidth(), background.getHeight());
		this.addActor(background);
	}

	private void addLabel() {

		Group labelContainer = new Group();

		Label title = new Label(LocalizationHolder.getCurLng().COMPLETED + "!", new LabelStyle(
				GameAssets.instance.font26, Color.WHITE));

		// The label is wrapped in a sized group so that rotation about the wrapper's centre origin
		// applies to the text.
		labelContainer.setSize(title.getWidth(), title.getHeight());
		labelContainer.addActor(title);

		labelContainer.setPosition(this.getWidth() / 2, this.getHeight() / 2,
				Align.center);
		labelContainer.setOrigin(Align.center);
		// Positive rotation in scene2d turns counter-clockwise, here by 9 degrees.
		labelContainer.setRotation(9f);

		this.addActor(labelContainer);

	}


	private void init() {
		this.addBackground();
		this.addLabel();
	}

}
