/*
 * Shows textBefore plus the formatted time left, counting down from a start timestamp over a given
 * number of hours. A forever action rewrites the label each frame. The text turns teal once 10
 * seconds or less remain. At zero it switches to textAfter and clears the label's actions, which
 * stops the updates. The group takes the label's initial preferred size, so later text changes do
 * not resize it.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.TimeFormatter;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.perets.Perets;

public class CountDownTimer extends Group
{
	final Long time;
	private final Long destinationTime;
	private final boolean withSeconds;
	
	/**
	 * Defaults to showing seconds.
	 */
	public CountDownTimer(long dateTime, long hoursToFinish, final String textBefore, final String  textAfter){
		this(dateTime, hoursToFinish, textBefore, textAfter, true);
	}
	
	public CountDownTimer(long dateTime, long hoursToFinish, final String textBefore, final String  textAfter, boolean withSeconds){
		 this.time = dateTime;
		 this.destinationTime = hoursToFinish;
		 this.withSeconds = withSeconds;
		
		final Label label = new Label(textBefore + timeFormatted(getTimerTime(time)), new Label.LabelStyle(GameAssets.instance.font32, Color.WHITE));
		
		label.addAction(Actions.forever(new Action()
		{

			@Override
			public boolean act(float delta)
			{
				label.setText(textBefore +  timeFormatted(getTimerTime(time)));
				// 10000 ms is 10 seconds; the colour is never reset, so it stays teal.
				if(getTimerTime(time) <= 10000){
					label.setColor(Colors.TEAL);
				}
				if(getTimerTime(time) <= 0){
					// Clearing the actions removes the forever wrapper itself, so textAfter is not
					// overwritten on the next frame.
					label.clearActions();
					label.setText(textAfter);
					label.pack();
				}
				return false;
			}
			
		}));
		
		this.setSize(label.getPrefWidth(), label.getPrefHeight());
		
		this.setOrigin(Align.center);
		this.addActor(label);
	}
		
	/**
	 * Milliseconds elapsed since the start time divided by 3,600,000 gives hours.
	 */
	private double hoursPassed(){		
		return ((float) Perets.now() - time) / 3600000f;
	}
	
	final String timeFormatted(long timeMillis){
		// withSeconds true passes (true, false) to the formatter and false passes (false, true).
		return TimeFormatter.formatTime(timeMillis, withSeconds, !withSeconds);
	}
	
	/**
	 * Two hours gives 7,200,000 ms; if 1,800,000 ms have passed since the start, 5,400,000 remain.
	 * Anything at or below zero is clamped to 0, so the caller never sees a negative value.
	 * destinationTime is a Long, so the product is computed in long arithmetic.
	 */
	public long getTimerTime(Long time){
		// destinationTimeHours * 60(to minutes) * 60(to seconds) * 1000(to milis)
		long timeInMillis = this.destinationTime * 60 * 60 * 1000;
		long remaining = timeInMillis - (Perets.now() - time);
		if(remaining <= 0){
			return 0;
		}else{
			return remaining;
		}
	}
}
