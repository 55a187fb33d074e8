package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

/**
 * The group is exactly the size of the ribbon image, with the text drawn over it.
 */
public class RibbonLabel extends Group {
	public RibbonLabel(String s) {
		init(s);
		// With transform off, this group's own scale and rotation are not applied when drawing its
		// children.
		this.setTransform(false);
	}

	private void init(String text) {
		// The ribbon must come first, because the label is positioned from the size the ribbon
		// sets.
		setRibbon();
		setLabel(text);

	}

	/**
	 * Set the back ribbon, size this group to it and tint it light golden.
	 */
	private void setRibbon() {
		final Image backRibbon = new Image(GameAssets.instance.storeRibbon);
		setSize(backRibbon.getWidth(), backRibbon.getHeight());
		backRibbon.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		// The tint multiplies the texture colors, so white areas become this shade.
		Color color = new Color(242f / 255, 220f / 255, 196f / 255, 1f);
		backRibbon.setColor(color);
		addActor(backRibbon);
	}

	/**
	 * Set the label of the ribbon, centered horizontally in its upper part.
	 * 
	 * @param s
	 */
	private void setLabel(String s) {
		final Label label = new Label(s, new Label.LabelStyle(GameAssets.instance.font32, Color.WHITE));
		// The label center sits at 70% of the height. For example, a 100-tall ribbon puts it at
		// 70.
		label.setPosition(getWidth() / 2, getHeight() * 0.7f, Align.center);
		addActor(label);

	}
}
