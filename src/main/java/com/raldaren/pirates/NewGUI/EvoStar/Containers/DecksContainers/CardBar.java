/*
 * An AmountBar of type CARD_BAR that shows its amounts with thousands separators. The fill texture
 * is chosen from the amounts and rebuilt whenever the bar updates.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.AmountBar;
import com.raldaren.pirates.assets.GameAssets;

/**
 * A bar shows the cards amount left in order to upgrade
 */

public class CardBar extends AmountBar {
    
    public CardBar(double maxAmount, double currentAmount) {
        super(GameAssets.instance.lvlBar, null, getBarFill(maxAmount, currentAmount), maxAmount, currentAmount, BarType.CARD_BAR);
    }
    
    /**
     * Static so the constructor can use it before super runs: green once the current amount
     * reaches or passes the maximum, the normal level fill otherwise.
     */
    protected static TextureRegion getBarFill(double maxAmount, double currentAmount) 
    {
        return (currentAmount >= maxAmount) ? GameAssets.instance.lvlBarFillGreen : GameAssets.instance.lvlBarFill;
    }
    
    @Override
    protected String getBarString() {
        // "%,d" groups digits in the default locale, e.g. 1200 and 2000 give "1,200/2,000".
        String left = String.format("%,d", (int)currentAmount);
        String right = String.format("%,d", (int)maxAmount);
        
        return left + "/" + right;
    }
    
    /**
     * Drops the old fill, rebuilds it with the texture for the new amounts, reapplies the fill
     * percentage, and raises the text so it draws above the rebuilt fill.
     */
    @Override
    protected void updateBar()
    {
        super.updateBar();
        
        fill.remove();
        this.initBarWithFillTexture(getBarFill(maxAmount, currentAmount));
        setPercentageValue(getBarPercentage());
        text.toFront();
    }
}
