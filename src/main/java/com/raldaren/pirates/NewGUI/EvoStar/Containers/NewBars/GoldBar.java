package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.assets2.AtlasCache;

/**
 * Gold counter on the default bar texture with no fill, whose isFull turns true once the current
 * amount reaches maxAmount; the actor is named GOLD_BAR.
 */
public class GoldBar  extends AmountBar{
    public GoldBar( long maxAmount,  long currentAmount) {
        super(AtlasCache.getBar(), null, null, maxAmount, currentAmount, BarType.GOLD_BAR);
        this.setName("GOLD_BAR");
    }
}
