/*
 * Event progress bar on the chest-slot textures, whose fill follows the amounts passed in.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Perets;

public class EventBar extends AmountBar {
    public EventBar(int maxAmount, int currentAmount) {
        super(GameAssets.instance.chestSlotBar, null, GameAssets.instance.chestSlotBarFill, maxAmount, currentAmount, BarType.EVENT_BAR);
    }
    @Override
    protected String getBarString() {
        // Read from the current event in Perets game data on each updateBar, e.g. 3/10, so it need
        // not match the amounts driving the fill.
        return Perets.gameData().events.currEvent.targetAmountReached + "/" + Perets.gameData().events.currEvent.targetAmount;
    }
}
