/*
 * Lays out a fixed row of three skull widgets and lights them either at once or one by one with a
 * sound. Callers pass 1-based skull numbers, so a count maps to the first that many skulls.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.PiratesGame;

public class SkullsContainer extends HorizontalGroup {

	private int NUM_OF_SKULLS = 3;

	private SkullContainer[] skulls;

	/**
	 * Defaults to padded, non-vertical skulls with none lit.
	 */
	public SkullsContainer() {
		this(true, false);
	}

	public SkullsContainer(Integer stars) {
		this(stars, false);
	}

	public SkullsContainer(Integer stars, boolean isVertical) {
		this(stars, isVertical, true, false);
	}

	public SkullsContainer(Integer stars, boolean border, boolean withPadding, boolean isVertical) {
		this(withPadding, isVertical);
		// The loop is 1-based to match turnOnSkullImmediately. stars must be non-null because it
		// is unboxed, and must not exceed 3 because it indexes the array.
		for (int i = 1; i <= stars; i++) {
			if (border) turnOnSkullImmediately(i);
			else turnOnSkull(i);
		}
	}

	public SkullsContainer(boolean withPadding, boolean verticalSkulls) {

		skulls = new SkullContainer[NUM_OF_SKULLS];

		for (int skullAtIndex = 0; skullAtIndex < NUM_OF_SKULLS; skullAtIndex++) {
			skulls[skullAtIndex] = new SkullContainer(withPadding, verticalSkulls);
			addActor(skulls[skullAtIndex]);
		}
		pack();
	}

	private void turnOnSkullImmediately(int skullNum) {
		skulls[skullNum - 1].turnOnImmediately();
	}

	public int getSkullsAmount() {
		return 0;
	}

	public void turnOnSkull(int skullNum) {
		// Lights every skull up to skullNum, not just one, and plays the sound only for skulls not
		// yet on. For example, turnOnSkull(2) with none lit plays it twice, with the third
		// argument going 1.0 then 1.5.
		for (int skullAtIndex = 0; skullAtIndex < skullNum; skullAtIndex++) {
			if (!skulls[skullAtIndex].isTurnedOn()) PiratesGame.instance.screenCycle.playSoundPositioned(Sounds.skullCollect, 5f, 1f + 0.5f * skullAtIndex, 0, false, false);
			skulls[skullAtIndex].turnOn();
		}
	}
}
