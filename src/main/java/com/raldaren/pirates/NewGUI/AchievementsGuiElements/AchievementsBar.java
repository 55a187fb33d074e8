/*
 * Achievement progress bar built on AmountBar with the achievement bar textures, showing its
 * amounts as comma-grouped whole numbers and resyncing its fill percentage on each update.
 */
package com.raldaren.pirates.NewGUI.AchievementsGuiElements;

import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.AmountBar;
import com.raldaren.pirates.assets.GameAssets;

/**
 * Bar that shows a current and a maximum amount
 */
public class AchievementsBar extends AmountBar {

	/**
	 * Ctor
	 */
	public AchievementsBar(double startingAmount, double gemBarLength) {
		super(GameAssets.instance.achievementsBarBack, null, GameAssets.instance.achievementsBarFill, startingAmount, gemBarLength, BarType.CARD_BAR );
	}

	/**
	 * Amounts are cast to int, so fractions are dropped: 1234.7 of 5000 shows as "1,234/5,000" in
	 * an English locale.
	 */
	@Override protected String getBarString() {
		return  String.format("%,d", (int)currentAmount) + "/" + String.format("%,d", (int)maxAmount); 
	}
	
	@Override protected void updateBar() {
		super.updateBar();
		// Applies the bar percentage to the fill after the base update has run.
		setPercentageValue(getBarPercentage());
		
		// Correct the text layer
		text.toFront();
	}

}
