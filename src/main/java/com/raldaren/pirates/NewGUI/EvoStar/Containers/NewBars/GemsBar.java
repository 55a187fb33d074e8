/*
 * Gems counter on the default bar texture with no fill; the max of 10 has no effect because
 * setAlwaysFull pins the percentage at 100 and keeps the full label off.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.assets2.AtlasCache;

public class GemsBar  extends AmountBar{
    public GemsBar( long currentAmount) {
        super(AtlasCache.getBar(), null, null, 10, currentAmount, BarType.GEMS_BAR);
        setAlwaysFull();
        this.setName("GEMS_BAR");
    }
}
