/*
 * Timer bar that removes itself from its parent once its time has ended. It then posts an
 * upgradeTimeBarFinished event on the bus.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.chat.bus.EventBus;

public abstract class RemoveOnFinishTimeBar extends UpgradeTimeBar {

	protected RemoveOnFinishTimeBar(TextureRegion topT, TextureRegion baseT, TextureRegion fillT, long startTime, long endTime) {
		super(topT, baseT, fillT, startTime, endTime);
	}
	
	@Override
	protected void updateBar() {
		super.updateBar();

		// Checked after each update, so the bar draws its last state before it is removed.
		if (isEnded()) {
			remove();
			EventBus.post(new upgradeTimeBarFinished());
		}
	}
}
