/*
 * Draws a string with a bitmap font inside targetWidth, using the chosen alignment and word wrap.
 * Left- or right-aligned text is shifted by its side's offset. The text takes its RGB from
 * textColor and its alpha from the actor's own color times the parent alpha. The actor ignores
 * touch input and has a fixed 2000 by 60 size.
 */
package com.raldaren.pirates.ui.labels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

public class AlignedTextActor extends Actor {
    public String text = "";
    public BitmapFont font;
    public int align;
    public float targetWidth;
    public Color textColor;
    public Integer baseOffset = 0;
    public Integer yPosition  = 0;
    public Integer leftOffset = 0;
    public Integer rightOffset = 0;

    public AlignedTextActor(String text, Color color, BitmapFont font, int align,float targetWidth) {
        super();
        this.setHeight(60);
        this.setWidth(2000);
        this.targetWidth = targetWidth;
        this.align = align;
        this.text = text;
        this.textColor = new Color(color);
        this.font = font;
        setTouchable(Touchable.disabled);
    }

    /**
     * When doYOffset is true, y is height minus baseOffset, with a null baseOffset treated as 0.
     * Otherwise y is yPosition, which must then be non-null, because unboxing null throws
     * NullPointerException.
     */
    public AlignedTextActor(String text, Color color, BitmapFont font, int align, boolean doYOffset,float targetWidth, float height,Integer baseOffset,Integer yPosition,Integer rightOffset,Integer leftOffset) {
        super();
        this.setHeight(60);
        this.setWidth(2000);
        if(baseOffset == null)
            baseOffset = 0;

        if(doYOffset)
            this.setY(height - baseOffset);
        else
            this.setY(yPosition);

        this.baseOffset = baseOffset;
        this.yPosition = yPosition;
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
        this.targetWidth = targetWidth;
        this.align = align;
        this.text = text;
        this.textColor = new Color(color);
        this.font = font;
        setTouchable(Touchable.disabled);
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (this.text != null) {
            // Only textColor's RGB is used; alpha comes from the actor's own color, so fade
            // actions on the actor still work even though setColor is overridden.
            font.setColor(textColor.r, textColor.g, textColor.b, getColor().a * parentAlpha);
            float xPosition = 0;

            // Left-aligned text is pushed right, right-aligned text is pulled left
            if(align == Align.left) {
                // Must be non-null for left alignment, like rightOffset for right alignment,
                // because both are unboxed here.
                xPosition = leftOffset;
            }
            else if (align == Align.right){
                xPosition = - rightOffset;
            }
            font.draw(batch, this.text, getX() + xPosition, getY(), targetWidth, align, true);
            // The font is shared, so its color is reset to white after drawing.
            font.setColor(Color.WHITE);
        }
    }


    /**
     * Changes only textColor and leaves the actor's own color untouched, so passing a color with
     * low alpha here does not change the drawn transparency.
     */
    @Override
    public void setColor(Color color){
        textColor.set(color);
    }
}
