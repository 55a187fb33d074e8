/*
 * Stacks two white font32 labels in a non-transforming group. The achievement's action sits at the
 * top. Below it is the required amount for the given step, followed by the currency.
 */
package com.raldaren.pirates.NewGUI.AchievementsGuiElements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Models.AchievementsModel.AchievementModel;

public class AchievementExplanation extends Group {

	private AchievementModel achievementModel;
	private int curStep;
	private float PAD = 10;

	public AchievementExplanation(AchievementModel achievementModel, int curStep) {
		super();

		this.achievementModel = achievementModel;
		this.curStep = curStep;
		init();
		this.setTransform(false);

	}

	private void init() {

		Label title = new Label(achievementModel.action.toString(),
				new LabelStyle(GameAssets.instance.font32, Color.WHITE));

		// curStep is used directly as the index into amount, so it must be a valid position in
		// that list.
		Label description = new Label(achievementModel.amount.get(curStep)
				+ " " + achievementModel.currency, new LabelStyle(
				GameAssets.instance.font32, Color.WHITE));

		// Width is taken from the description label only. Height is the sum of both labels, so the
		// top-aligned title and bottom-aligned description stack with no gap or overlap.
		this.setSize(description.getWidth(), title.getHeight()
				+ description.getHeight());

		title.setPosition(this.getWidth() / 2, this.getHeight(), Align.top);

		description.setPosition(getWidth() / 2, 0, Align.bottom);

		this.addActor(title);

		this.addActor(description);

	}

}
