/*
 * Layered bar widget built on ActorBaseContainer: section0 is the base, an optional masked fill
 * sits above it, an optional section1 overlay above that, then a full-size label. Subclasses
 * supply the percentage and the text, and updateBar pushes the percentage into the fill's mask,
 * writes the label, then shows or clears the full label. The hooks underFill, overFillEffect,
 * setFullLabel and removeFullLabel are empty here and exist for subclasses to fill in.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TextureDrawByMask;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TexturePartGrowActor;
import com.raldaren.pirates.assets2.AtlasCache;

public abstract class BaseBar extends ActorBaseContainer {
    public boolean shouldAct = true;
    protected ActorBaseContainer top;
    protected TexturePartGrowActor fill;
    protected Label text;
    private final BarType type;
    public float scaleX;
    public float scaleY;

    /**
     * When false, updateBar always takes the removeFullLabel branch, even for a full bar.
     */
    public boolean useFull = true;

    public BaseBar() {
        // The no-argument form uses the default bar texture with no fill and no overlay, so fill
        // and top stay null.
        this(AtlasCache.getBar(), null, null, BarType.NO_TYPE);
        this.setTransform(false);
    }

    protected BaseBar(TextureRegion section0, TextureRegion section1, TextureRegion fill, BarType barType) {
        this(section0, section1, fill, barType, 100);
    }


    protected BaseBar(TextureRegion section0, TextureRegion section1, TextureRegion fill, BarType barType, int scaleFactor) {
        super(section0);
        // Children are added in draw order: the underFill hook, the fill, the top overlay, the
        // overFillEffect hook, and the label last, so text renders over every layer.
        if (fill != null) {
            underFill();
            initBarWithFillTexture(fill, scaleFactor);
        }
        if (section1 != null) {
            top = new ActorBaseContainer(section1);
            this.addActor(top);
        }
        overFillEffect();
        addText();
        this.type = barType;

        this.setTransform(false);

    }

    /**
     * Clears any full label now and makes every later updateBar clear it too.
     */
    protected void UnUseFullLabel() {
        removeFullLabel();
        useFull = false;
    }

    protected void addText() {
        text = new Label("", new Label.LabelStyle(getFontSize(), Color.WHITE));
        text.setFillParent(true);
        text.setAlignment(getTextAlignment());
        this.addActor(text);
        setText("");
    }

    /**
     * Mirrors base, fill and top horizontally about the base's centre; fill and top must both have
     * been created, which needs non-null fill and section1 textures.
     */
    public void flip() {
        base.setOrigin(base.getWidth() / 2, base.getHeight() / 2);
        fill.setOrigin(base.getWidth() / 2, base.getHeight() / 2);
        top.setOrigin(base.getWidth() / 2, base.getHeight() / 2);
        base.setScaleX(-1f);
        fill.setScaleX(-1f);
        top.setScaleX(-1f);
    }

    protected abstract int getBarPercentage();

    protected abstract String getBarString();

    public TexturePartGrowActor getFill() {
        return fill;
    }

    /**
     * Offsets are fractions of the bar size: a width of 200 puts the fill 3 units in, and a height
     * of 40 puts its y at 4.
     */
    protected float getFillXPosOffset(){
        return 0.015f;
    }

    protected float getFillYPosOffset(){
        return 0.1f;
    }

    protected BitmapFont getFontSize() {
        return AtlasCache.getFont();
    }

    public Label getText() {
        return text;
    }

    protected int getTextAlignment() {
        return Align.center;
    }

    public BarType getType() {
        return type;
    }

    protected void initBarWithFillTexture(TextureRegion fillTexture) {
        initBarWithFillTexture(fillTexture, 100);
    }

    /**
     * The fill starts at 0 percent, then is placed with its left edge at the x offset and its
     * vertical centre at the y offset.
     */
    protected void initBarWithFillTexture(TextureRegion fillTexture, int scaleFactor) {
        fill = new TexturePartGrowActor(new TextureDrawByMask(fillTexture, scaleFactor));
        setPercentageValue(0);
        fill.setPosition(getWidth() * getFillXPosOffset(), getHeight() * getFillYPosOffset(), Align.left);
        this.addActor(fill);
    }

    /**
     * Base bars are never full; AmountBar compares its amounts instead.
     */
    public boolean isFull() {
        return false;
    }

    protected void overFillEffect() {
    }

    protected void removeFullLabel() {
    }

    protected void setFullLabel() {
    }

    /**
     * Skipped while the fill is missing or hidden, so a bar in showOnlyTime mode keeps its mask;
     * value is given on a scale of 100.
     */
    protected void setPercentageValue(int value) {
        if(fill != null && fill.isVisible())
            fill.getTexturePart().SetEnd(value,100);
    }

    protected void setText(String text) {
        this.text.setText(text);
    }

    /**
     * Hides every graphic layer but leaves the label visible.
     */
    protected void showOnlyTime() {
        base.setVisible(false);
        if(top!=null)top.setVisible(false);
        if(fill !=null)fill.setVisible(false);
    }

    protected void underFill() {
    }

    /**
     * The percentage is applied before the text, and isFull is checked only after both, so
     * overrides see the updated state.
     */
    protected void updateBar() {
        setPercentageValue(getBarPercentage());
        setText(getBarString());
        if (isFull() && useFull) {
            setFullLabel();
        } else {
            removeFullLabel();
        }
    }
}
