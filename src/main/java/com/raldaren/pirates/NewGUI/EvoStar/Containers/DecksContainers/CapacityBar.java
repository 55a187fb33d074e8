/*
 * An AmountBar of type CAPACITY that uses the level-bar textures when isDefense is true and the
 * capacity-bar textures otherwise.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.AmountBar;
import com.raldaren.pirates.assets.GameAssets;

/**
 * A bar shows the cards capacity
 */

public class CapacityBar extends AmountBar {

    public CapacityBar(double maxCap, double capacity, boolean isDefense) {
        super((isDefense) ? GameAssets.instance.lvlBar : GameAssets.instance.capacityBar, null, (isDefense) ? GameAssets.instance.lvlBarFill :   GameAssets.instance.capacityBarFill, maxCap, capacity, BarType.CAPACITY);
    }
    
    /**
     * Both amounts are rounded, e.g. 7.6 of 12.0 reads "8/12".
     */
    @Override
    protected String getBarString() {
        return Math.round(currentAmount) + "/" + Math.round(maxAmount);
    }

}
