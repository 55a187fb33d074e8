/*
 * Draws a countdown bar that fills as the current time moves from startTime to endTime. act
 * recomputes it every frame, and the text shows the time remaining. updateValues replaces the time
 * window, and the next frame uses the new times.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TimeUtil;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.perets.Perets;

public class UpgradeTimeBar extends BaseBar {

	private long startTime;
	private long endTime;

	public UpgradeTimeBar(long _startTime, long _endTime) {
		this(AtlasCache.getChestSlotBar(), null, AtlasCache.getChestSlotBarFill(), _startTime,_endTime);
	}

	protected UpgradeTimeBar(TextureRegion bg, TextureRegion fg, TextureRegion barFill,long _startTime,long _endTime) {
		super(bg, fg, barFill, BarType.TIME_BAR);
		this.startTime = _startTime;
		this.endTime = _endTime;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		updateBar();
	}

	@Override
	protected int getBarPercentage() {
		if(isEnded()) {
			return 100;
		}
		// With start 1000, end 2000 and now 1500, the fraction is 0.5, which gives 50. The value
		// is capped at 1 above; a time before the start is not capped at 0.
		Double temp = (Double.valueOf(Perets.now()) - startTime) / ((double)endTime - startTime);
		temp = temp > 1 ? 1 : temp;
		return (int) (temp.floatValue() * 100);
	}

	@Override
	protected String getBarString() {
		if(isEnded()) {
			// Once the end time is reached, -1 is passed in place of a remaining duration.
			return TimeUtil.remainingTime(-1);
		}
		return TimeUtil.remainingTime(endTime - Perets.now());
	}

	protected boolean isEnded() {
		return Perets.now() >= endTime;
	}

	public void updateValues(Long startTime2, Long endTime2) {
		this.startTime = startTime2;
		this.endTime = endTime2;
	}


}
