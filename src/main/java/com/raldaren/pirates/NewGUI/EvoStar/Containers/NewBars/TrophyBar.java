/*
 * Shows the player's trophy count as text. The fill shows progress from the current rank's trophy
 * threshold to the next, using RankHelper.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.RankHelper;
import com.raldaren.pirates.assets2.AtlasCache;

/**
 * Shows the trophies progress towards the next rank
 *
 */
public class TrophyBar extends BaseBar {

	private long currentAmount;
	
	public TrophyBar(long amount) {
		super(AtlasCache.getBar(), null, null, BarType.TROPHIES_BAR);
	    this.currentAmount = amount; 
        // Updating at once makes the first draw match the given amount.
        updateBar();
	}
	
	@Override
	protected int getBarPercentage() {		
		long currRankTrophies = RankHelper.getCurrRankTrophies(currentAmount);
		long nextRankTrophies = RankHelper.getNextRankTrophies(currentAmount);		
        // Example: 150 trophies with thresholds of 100 and 200 give 50; casting to int drops the
        // fraction.
        double res = (currentAmount - currRankTrophies) / (double) (nextRankTrophies - currRankTrophies) * 100;
	    return (int)res;
	}
	
	@Override
	protected String getBarString() {
		return  currentAmount + "";
	}
	
	public void setCurrentAmount(long amount) {
		currentAmount = amount;
		updateBar();
	}
}
