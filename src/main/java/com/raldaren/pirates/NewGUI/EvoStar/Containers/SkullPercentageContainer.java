package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.Controls.Helpers.ICollectToObject;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

/**
 * Shows the overall damage title, the skulls and an animated damage percentage.
 */
public class SkullPercentageContainer extends Group implements ICollectToObject {

	private Label lblTitle;

	private SkullsContainer skullz;

	Label lblPercents;

	/**
	 * Instantiates a new skull percentage container.
	 */
	public SkullPercentageContainer() {

		init();
		// Children are drawn without this group's transform, so rotation or scale set on the
		// container itself does not reach them.
		setTransform(false);
	}

	float curPercent = 0;

	float lastPercent = curPercent;

	/**
	 * Gets the percentage text.
	 * 
	 * @param percent
	 *            the percent
	 * @return the percentage text
	 */
	final String getPercentageText(float percent) {
		// Rounds to two decimals, then the int cast truncates. 45.678 gives "45%", but 99.996
		// rounds to 100.0 and gives "100%".
		percent = Math.round(percent * 100);
		percent /= 100;
		return (int) percent + "%";
	}

	private void init() {

		// All three actors must exist before setContainerAndAddActors, which sizes the group from
		// their heights.
		setTitle();
		setSkulls();
		setPercentsTitle();
		setContainerAndAddActors();
	}

	private float PAD = 10;

	/**
	 * Sets the background.
	 */
	private void setBackground() {
		Image bg = new Image(GameAssets.instance.whiteFillTexture);
		bg.setSize(this.getWidth(), this.getHeight());
		bg.setColor(Colors.SHADOW);
		addActor(bg);
	}

	/**
	 * Sets the container and add actors.
	 */
	private void setContainerAndAddActors() {
		// Width fits the title plus side padding. Height stacks all three actors with four pads: a
		// 200x30 title, 60-high skulls, a 30-high percent label and PAD 10 give 220x160.
		setSize(lblTitle.getWidth() + (PAD * 2), lblTitle.getHeight() + skullz.getHeight() + lblPercents.getHeight() + (4 * PAD));

		// Added first so it draws beneath the labels and skulls.
		setBackground();

		lblTitle.setPosition(this.getWidth() / 2, this.getHeight() - PAD, Align.top);
		addActor(lblTitle);

		skullz.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
		addActor(skullz);

		lblPercents.setPosition(this.getWidth() / 2, PAD, Align.bottom);
		addActor(lblPercents);
	}

	/**
	 * Sets the percents title.
	 */
	private void setPercentsTitle() {
		lblPercents = new Label(getPercentageText(0), new LabelStyle(GameAssets.instance.font26, Color.WHITE));
	}

	/**
	 * Sets the skulls.
	 */
	private void setSkulls() {
		skullz = new SkullsContainer();
	}

	/**
	 * Sets the title.
	 */
	private void setTitle() {
		lblTitle = new Label(LocalizationHolder.getCurrentLocalization().OVERALL_DAMAGE, new LabelStyle(GameAssets.instance.font26, Color.WHITE));
	}

	@Override
	public void actOnCollectedReached() {}

	@Override
	public boolean actOnCollectedStarted() {
		return true;
	}

	@Override
	public Vector2 getPosition() {
		// Stage point at the horizontal center, 20% up from the bottom, returned as the collect
		// target.
		return this.localToStageCoordinates(new Vector2(this.getWidth() / 2f, this.getHeight() * 0.2f));
	}

	/**
	 * Turn on skulls.
	 * 
	 * @param damageCollectedAmount
	 *            the damage collected amount
	 */
	public void turnOnSkulls(int damageCollectedAmount) {
		// Indices start at 1 and SkullsContainer holds three skulls, so the amount must not exceed
		// 3. Zero or negative does nothing.
		if (damageCollectedAmount > 0) {
			for (int idx = 1; idx <= damageCollectedAmount; idx++) {
				skullz.turnOnSkull(idx);
			}
		}
	}

	/**
	 * Animates the percentage label from the previous value to the new one.
	 */
	public void updatePercentage(final float p) {
		// p is a fraction, so 0.5 ends at "50%". The animation starts from the previous target,
		// not from the value shown if an earlier animation was cut short.
		lastPercent = curPercent;
		curPercent = p;

		// Drops a running animation so two never write the label at once.
		lblPercents.clearActions();
		lblPercents.addAction(Actions.sequence(new TemporalAction(0.5f) {
			@Override
			protected void update(float percent) {
				float fillValue = (lastPercent + (curPercent - lastPercent) * percent) * 100;
				lblPercents.setText(getPercentageText(fillValue));
			}
		}));
	}
}
