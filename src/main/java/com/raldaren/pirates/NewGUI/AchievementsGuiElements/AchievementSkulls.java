package com.raldaren.pirates.NewGUI.AchievementsGuiElements;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.pirates.NewGUI.AchievementsGuiElements.AchievementSkull.AchievementSkullState;

/**
 * group to hold the skulls of the current achievement
 *
 */
public class AchievementSkulls extends Table {	
	
	/**
	 * Ctor
	 */
	public AchievementSkulls(int count) {
		this.init(count);
		// pack fixes the table height, and AchievementRow uses that height to size the row.
		this.pack();
	}

	/**
	 * Inits the group
	 * @param count The amount of gold skulls to be filled
	 */
	private void init(int count) {
		
		boolean skipped = false;
		
		for (int i = 0; i < count; i++) {
			this.add(new AchievementSkull(AchievementSkullState.GOLD));
			// skipped becomes true only when at least one gold skull exists.
			if (!skipped) skipped = true;
		}
		
		// This fills up to three slots. A count of 1 gives gold, gray, gray; a count of 0 gives
		// three black skulls.
		for (int j = 3; j > count; j--) {
			this.add(new AchievementSkull(skipped ? AchievementSkullState.GRAY : AchievementSkullState.BLACK));
		}
	}

}
