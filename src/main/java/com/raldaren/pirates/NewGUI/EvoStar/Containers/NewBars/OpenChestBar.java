/*
 * Shows a timer bar for a chest that is opening, with a rotating image as its icon and touch
 * disabled. Every 0.2 seconds it re-reads the chest slot data. It hides itself when the chest is
 * not being opened, and otherwise updates its start and end times from the slot.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.RotatingImageContainer;
import com.raldaren.pirates.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.pirates.perets.Perets;

public class OpenChestBar extends UpgradeTimeBar {
	
	public OpenChestBar(final ChestSlotData data) {
		// The start is first set to the current time; updateTimeLabel replaces it with the slot's
		// open start time when the chest is opening.
		super(Perets.now(), data.getOpenFinishedTime());
		setIcon();
		updateTimeLabel(data);
		// The action returns true, so the sequence completes and forever restarts it.
		addAction(Actions.forever(Actions.sequence(Actions.delay(0.2f), new Action() {
			@Override
			public boolean act(float delta) {
				updateTimeLabel(data);
				return true;
			}
		})));
		setTouchable(Touchable.disabled);
	}

	private Actor icon;

	private Actor getIcon() {
		RotatingImageContainer cont = new RotatingImageContainer(); 
		cont.setScale(0.58f);
		cont.setPosition(1, (getHeight() / 2) + 12, Align.center);
		return cont;
	}

	/**
	 * Removes any earlier icon so that repeated calls leave only one.
	 */
	private void setIcon() {
		if (icon != null) {
			icon.remove();
		}
		icon = getIcon();
		addActor(icon);
	}
	
	private void setTime(ChestSlotData data) {
		if (data.isInOpenProgress()) {
			updateValues(data.openStartTime, data.getOpenFinishedTime());
		}
	}

	final void updateTimeLabel(ChestSlotData data) {
		setVisible(data);
		setTime(data);
	}

	/**
	 * Overloads Actor.setVisible(boolean): the bar is visible only while the slot is in open
	 * progress.
	 */
	public void setVisible(ChestSlotData data) {
		if (!data.isInOpenProgress()) {
			setVisible(false);
		} else {
			setVisible(true);
		}
	}
}
