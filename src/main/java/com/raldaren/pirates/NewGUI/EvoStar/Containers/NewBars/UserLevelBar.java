/*
 * Draws the experience bar, which shows progress within the player's current level. The values
 * come from the profile's experience after subtracting diffFromCurrAmount. The constructor
 * registers the bar on the event bus, and a player level-up event recomputes the amounts and
 * redraws the bar. getBarPercentage refreshes currentAmount and maxAmount, and getBarString reads
 * them, so the text is only current after a percentage call.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.CollectibleLevelUpEvent;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.PlayerLevelUpEvent;
import com.raldaren.pirates.perets.Perets;

public class UserLevelBar extends AmountBar {

    /**
     * Subtracted from the profile experience before every level and requirement lookup, so the bar
     * can show a lower experience total than the profile holds.
     */
    private int diffFromCurrAmount = 0;

    public UserLevelBar(double startAmount, double totalAmount) {
        super(AtlasCache.getBar(),null,AtlasCache.getBarFill(), startAmount, totalAmount, BarType.LEVEL_BAR);
        EventBus.register(this);
    }

    @Subscribe
    public void cardUpgraded(CollectibleLevelUpEvent event){
    }

    public int getAmountFromUserData() {
        // Gives the experience above the current level's requirement. For example, experience 350,
        // diff 0 and a level requirement of 300 give 50.
        return Perets.gameData().profile.experience.intValue() - diffFromCurrAmount - Perets.progressionData.getXPRequirement(Perets.progressionData.getLevel(Perets.gameData().profile.experience.intValue() - diffFromCurrAmount));
    }

    @Override
    protected int getBarPercentage() {
        currentAmount = (double) getAmountFromUserData();

        // A negative result is raised to 0.
        if (currentAmount < 0) {
            currentAmount = 0d;
        }
        // The level span is the next level's requirement minus the current one; 300 and 500 give
        // 200. The base percentage then runs on the refreshed currentAmount and maxAmount.
        maxAmount = (double) (Perets.progressionData.getXPRequirement(Perets.progressionData.getLevel(Perets.gameData().profile.experience.intValue() - diffFromCurrAmount) + 1) - Perets.progressionData.getXPRequirement(Perets.progressionData.getLevel(Perets.gameData().profile.experience.intValue() - diffFromCurrAmount)));
        return super.getBarPercentage();
    }

    @Override
    protected String getBarString() {
        return (int) currentAmount + " / " + (int) maxAmount;
    }
    
    @Subscribe
    public void onLevelUp(PlayerLevelUpEvent event) {
        // The percentage call is made for its side effect of refreshing both amounts before
        // updateBar redraws.
        getBarPercentage();
        updateBar();
    }

    public void setDiffFromCurrAmount(int diffFromCurrAmount) {
        this.diffFromCurrAmount = diffFromCurrAmount;
    }
}
