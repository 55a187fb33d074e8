package com.raldaren.pirates.NewGUI.EvoStar.Timers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.TimeFormatter;
import com.raldaren.pirates.colors.Colors;

/**
 * Not abstract: used as is, it shows a fixed 2000 ms. Subclasses override getTimerTime to count
 * down.
 */
public class SpartaniaAbstractCountDownTimer extends Group {

	/**
	 * Same unit as getTimerTime, milliseconds, since 10000 stands for ten seconds.
	 */
	protected float THRESHOLD = 20;

	public SpartaniaAbstractCountDownTimer() {
		// Overrides called from here run before subclass fields are assigned.
		createTimer();
	}

	protected void createTimer() {

		// Font and colour are read once, here; later overrides of them have no effect.
		final Label label = new Label(timeFormatted(getTimerTime()), new LabelStyle(getTimerFont(), getTimerColor()));
		label.addAction(Actions.forever(new Action() {
			@Override
			public boolean act(float delta) {

				label.setText(timeFormatted(getTimerTime()));

				// True whenever 10020 ms or less remain, so every frame from then on applies the
				// colour change. Once set, the colour is kept.
				if (getTimerTime() - 10000 <= THRESHOLD) {
					label.setColor(getColorForLastTenSeconds());

				}

				// Covers a group whose size was cleared after creation.
				if (SpartaniaAbstractCountDownTimer.this.getWidth() == 0) {
					SpartaniaAbstractCountDownTimer.this.setSize(label.getPrefWidth(), label.getPrefHeight());
				}

				// if timer has ended activate the abstract method and then
				// remove all the actions
				if (getTimerTime() <= THRESHOLD) {

					// Negative times also end here. The label is detached before the subclass hook
					// runs.
					label.clearActions();
					label.remove();

					doExtraActionOnTimerFinish();
				}

				// Returning false keeps the forever action alive every frame.
				return false;
			}
		}));

		label.pack();
		this.setSize(label.getPrefWidth(), label.getPrefHeight());
		this.setOrigin(Align.center);
		this.addActor(label);
		// Without a transform, this group's scale and rotation are not applied to the label.
		this.setTransform(false);
	}

	/**
	 * Do additional action after the timer has been done
	 * */
	protected void doExtraActionOnTimerFinish() {

	}

	/**
	 * Returns the color used for the last ten seconds.
	 * @return The color to change the numbers to.
	 */
	protected Color getColorForLastTenSeconds() {
		// A new Color each call, so changing it leaves the shared constant intact.
		return new Color(Colors.SKY_BLUE);
	}

	protected String timeFormatted(long timeInMillis) {
		return TimeFormatter.formatDuration(timeInMillis, true);
	}

	protected Color getTimerColor() {
		return new Color(Color.WHITE);
	}

	protected BitmapFont getTimerFont() {
		return GameAssets.instance.font42;
	}

	protected long getTimerTime() {
		return 2000;
	}
}
