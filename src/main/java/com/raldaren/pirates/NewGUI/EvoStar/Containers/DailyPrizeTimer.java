/*
 * A group holding one label that counts down to the next daily prize and posts a finished event
 * when it reaches zero. The remaining time comes from the player's daily prize model on every
 * frame. The label's hours are derived separately from the hours already passed, while minutes and
 * seconds come from the remaining milliseconds.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.DailyPrizeTimerFinishedEvent;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Perets;

import java.util.Date;

public class DailyPrizeTimer extends Group {

	public DailyPrizeTimer() {

		final Long time = Perets.gameData().profile.history.lastDates.lastSpecialOffer.getTime();
		
		// Shows the time
		Date date = new Date(getTimerTime(time));
		
		// Main label
		final Label label = new Label(timeFormatted(date), new Label.LabelStyle(GameAssets.instance.font42, Color.WHITE));
		// Runs every frame, so the text follows the model's remaining time. When the time runs
		// out, the label's own actions are cleared, which also ends this action.
		label.addAction(Actions.forever(new Action() {

			@Override
			public boolean act(float delta) {
				Date date = new Date(getTimerTime(time));

				label.setText(timeFormatted(date));

				// Turns yellow in the last 10000 ms, that is ten seconds, and stays yellow.
				if(getTimerTime(time) <= 10000) {
					label.setColor(Color.YELLOW);
				}

				// At zero the event is posted once, because clearing the actions stops further
				// calls, and then the label leaves the group.
				if(getTimerTime(time) <= 0) {
					label.clearActions();
					EventBus.post(new DailyPrizeTimerFinishedEvent());
					label.remove();
				}
				
				return false;
			}

		}));

		// Size & origin
		setSize(label.getPrefWidth(), label.getPrefHeight());
		setOrigin(Align.center);

		// Add to root
		addActor(label);
	}

	final String timeFormatted(Date date) {
		// Whole minutes within the hour, for example 125000 ms gives 2, which is shown as "02".
		long minutesLeft = (date.getTime() / 60000) % 60;
		String minutes = minutesLeft < 10 ? "0" + minutesLeft : minutesLeft + "";
		
		// The whole hours passed are taken first and one is added, so 5.7 hours passed gives 6 and
		// a restart in 18 hours.
		int uncollectedHourPass = (int)PlayerData.realData().dailyPrizeModel.getHourPassedDailyPrizeCollection() + 1; 
				
		int willRestartInHours = 24 - uncollectedHourPass;
		
		// Counts under 10 get a leading zero, and anything below 1, including negative values, is
		// shown as "00".
		String hoursStr = willRestartInHours < 10 ? "0" + (willRestartInHours < 1 ? "0" : willRestartInHours) : willRestartInHours + "";
		String secondsStr = date.getSeconds() < 10 ? "0" + date.getSeconds() : date.getSeconds() + "";
		
		return hoursStr + ":" + minutes + ":" + secondsStr;
	}
	
	public long getTimerTime(Long timerStartedAt) {
		return PlayerData.realData().dailyPrizeModel.getTimeRemainingDailyPrizeCollection();
	}

}
