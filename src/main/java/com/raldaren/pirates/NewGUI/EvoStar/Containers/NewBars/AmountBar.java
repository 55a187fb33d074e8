/*
 * Numeric bar that keeps a current and a maximum amount as doubles and turns them into BaseBar's
 * percentage and label text. Each setter stores its value and then calls updateBar, so the fill,
 * text and full label follow every change straight away.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.Enums.BarType;

public abstract class AmountBar extends BaseBar {


    protected double maxAmount;
    protected double currentAmount;
    /**
     * When set, the percentage is pinned at 100 but isFull reports false, so the full label stays
     * off.
     */
    private boolean isAlwaysFull;

    public AmountBar(double maxAmount, double currentAmount) {
        this.maxAmount = maxAmount;
        this.currentAmount = currentAmount;
        isAlwaysFull = false;
        // Runs after both amounts are stored so the first percentage and text come from real
        // values.
        updateBar();
    }

    protected AmountBar(TextureRegion section0, TextureRegion section1, TextureRegion fill, double maxAmount, double currentAmount, BarType barType) {
        super(section0, section1, fill, barType);
        this.maxAmount = maxAmount;
        this.currentAmount = currentAmount;
        isAlwaysFull = false;
        updateBar();
    }

    @Override
    protected int getBarPercentage() {
        // Rounds up, so 1 of 3 gives 33.3 and then 34; with both amounts 0 the division yields
        // NaN, which the int cast turns into 0.
        return isAlwaysFull ? 100 : (int) Math.ceil((currentAmount / maxAmount) * 100);
    }

    @Override
    protected String getBarString() {
        // Truncates toward zero and groups thousands by the default locale, so 12345.9 shows as
        // 12,345 in English locales.
        return String.format("%,d", (int) (currentAmount));
    }

    public double getCurrentAmount() {
        return currentAmount;
    }

    public void increaseCurrentAmount(double amountToAdd) {
        setCurrentAmount(currentAmount + amountToAdd);
    }

    @Override
    public boolean isFull() {
        // Full once current reaches max, e.g. 10 of 10 or 12 of 10, but never for an always-full
        // bar.
        return !isAlwaysFull && currentAmount >= maxAmount;
    }

    protected void setAlwaysFull() {
        isAlwaysFull = true;
        updateBar();
    }

    public void setCurrentAmount(double amount) {
        this.currentAmount = amount;
        updateBar();
    }

    public void setMaxAmount(double value) {
        this.maxAmount = value;
        updateBar();
    }
}
