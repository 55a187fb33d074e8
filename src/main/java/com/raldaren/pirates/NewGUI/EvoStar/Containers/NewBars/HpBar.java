package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.assets2.BattleTextureAtlas;

/**
 * Health bar with black base and overlay and a health-coloured fill, with no label, no full label
 * and no touch input. Each updateBar hides it at exactly 0 or 100 percent and tints the fill
 * between red and green by percentage. Its scale setters also scale the fill, and setScaleY the
 * base, besides the group itself.
 */
public class HpBar extends AmountBar {
    public HpBar(double maxAmount, double currentAmount) {
        super(BattleTextureAtlas.getBlackFillRegion(), BattleTextureAtlas.getBlackFillRegion(),BattleTextureAtlas.getHealthBarRegion(), maxAmount, currentAmount, BarType.HP_BAR);
        UnUseFullLabel();
        // The black overlay stays hidden, so only the base and the tinted fill are drawn.
        top.setVisible(false);
        setTransform(false);
        setTouchable(Touchable.disabled);
        // The label is detached from the group, though updateBar still writes its string.
        text.remove();
    }

    private void setVisibleIfNeeded() {
        // Visible only strictly between 0 and 100; because the percentage rounds up, 995 of 1000
        // gives 99.5, then 100, and the bar hides.
        setVisible(getBarPercentage() != 100 && getBarPercentage() != 0);
    }

    @Override
    protected void drawChildren(Batch batch, float parentAlpha) {
        super.drawChildren(batch, parentAlpha);

    }

    @Override
    protected String getBarString() {
        // A percentage of 75 yields the string 0.75.
        return "" + getBarPercentage() / 100f;
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        fill.setScaleX(scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        fill.setScaleY(scaleY);
        base.setScaleY(scaleY);
    }
    @Override
    public void updateBar() {
        super.updateBar();
        setVisibleIfNeeded();
        // Tint blends from red at empty to green at full
        float alpha = getBarPercentage() / 100f;
        Color colorStart = Color.GREEN;
        Color colorEnd = Color.RED;
        float r = (colorStart.r * alpha) + (colorEnd.r * (1 - alpha));
        float g = (colorStart.g * alpha) + (colorEnd.g * (1 - alpha));
        float b = (colorStart.b * alpha) + (colorEnd.b * (1 - alpha));
        fill.getTexturePart().setTintColor(r, g, b, 1);
    }

}
