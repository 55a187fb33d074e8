/*
 * Places a title label above an AchievementsBar built from the target and reached counts, inside a
 * non-transforming group sized to fit both.
 */
package com.raldaren.pirates.NewGUI.AchievementsGuiElements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

public class AchievementProgressBar extends Group {

	private long toReach, reached;

	private String title;
	private AchievementsBar bar;

	public AchievementProgressBar(long toReach, long reached, String title) {
		super();
		this.toReach = toReach;
		this.reached = reached;
		this.title = title;

		this.init();
		this.setTransform(false);
	}

	private void init() {

		// The bar must be created before setTitle, because setTitle reads the bar's height to size
		// the group.
		this.setBar();
		this.setTitle();
	}

	private void setBar() {
		bar = new AchievementsBar(toReach, reached);
	}

	private void setTitle() {
		Label label = new Label(title, new LabelStyle(
				GameAssets.instance.font32, Color.WHITE));

		// Group width follows the label. The bar is centred horizontally on the bottom edge and
		// the label is pinned to the top.
		this.setSize(label.getWidth(), bar.getHeight() + label.getHeight());

		bar.setPosition(this.getWidth() / 2, 0, Align.bottom);

		label.setPosition(this.getWidth() / 2, this.getHeight(), Align.top);

		this.addActor(bar);
		this.addActor(label);

	}

}
