/*
 * Plays a one-shot emblem animation: a spinner turns three times while the first sound plays, then
 * glow and flash images replace it in turn, with the second sound at the first swap. The three
 * images are stacked at the group's center, and the step actions switch their visibility through
 * the package-level fields.
 */
package com.raldaren.pirates.effects;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets2.TextureCache;

public class SpinningEmblem extends Group {
	Image spinner;
	Image glow;
	Image flash;

	public SpinningEmblem() {
		build();
		// Timing: first sound at 0 s, spinner swapped for glow at 1.383 s just before the 1.384 s
		// rotation ends, flash at 1.483 s.
		addAction(Actions.sequence(new PlayFirstSoundAction(this), Actions.delay(1.383f, new PlaySecondSoundAction(this)), Actions.delay(0.1f, new ShowThirdImageAction(this))));
	}

	private void build() {
		createImages();

		setSize(spinner.getWidth(), spinner.getWidth());

		layout();
	}

	private void layout() {
		spinner.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		spinner.setOrigin(Align.center);
		spinner.addAction(Actions.rotateBy(1080, 1.384f));

		addActor(spinner);

		glow.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		glow.setOrigin(Align.center);
		glow.setVisible(false);

		addActor(glow);

		flash.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		flash.setOrigin(Align.center);
		flash.setVisible(false);

		addActor(flash);

		spinner.setTouchable(Touchable.disabled);
		glow.setTouchable(Touchable.disabled);
		flash.setTouchable(Touchable.disabled);
	}

	private void createImages() {
		spinner = new Image(TextureCache.tarJar1Region());
		glow = new Image(TextureCache.tarJar2Region());
		flash = new Image(TextureCache.tarJar3Region());
	}
}
