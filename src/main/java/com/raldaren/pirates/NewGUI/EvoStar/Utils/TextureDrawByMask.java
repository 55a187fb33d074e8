/*
 * Draws a horizontal slice of the texture, from startPercentX to endPercentX on the 0..maxX scale,
 * with a height taken from the Y percent range on a 0..100 scale. Unlike the parent, the slice
 * keeps its left offset and always starts at row 0. It is drawn with the inherited tint, and the
 * batch color is then set to elementColor.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureDrawByMask extends TextureDrawByPart
{
    Color elementColor = Color.WHITE;

    public TextureDrawByMask(TextureRegion texture)
    {
        super(texture);
    }

    public TextureDrawByMask(TextureRegion texture, int maxX)
    {
        super(texture, maxX);
    }

    @Override
    public void draw(SpriteBatch batch)
    {
        // Example: maxX 100, start 20, end 70 and srcWidth 200 give clipSrcWidth = 0.5 * 200 =
        // 100, and rX below becomes 0.2 * 200 = 40.
        clipSrcWidth = (int)(((float)Math.abs(startPercentX- endPercentX)/ (float)maxX) * srcWidth);
        clipSrcHeight = (int)((((float)Math.abs(startPercentY- endPercentY)/(float)100) *  srcHeight));

        int rX = (int)((((float)startPercentX/(float)maxX) * (float)srcWidth) + 0);

        // The region starts at rX and is clipSrcWidth wide.
        TextureRegion drawTex = new TextureRegion(tex, rX, 0, clipSrcWidth, clipSrcHeight);

        batch.setColor(tintColor);
        batch.draw(drawTex, position.x, position.y, 0, 0, clipSrcWidth, clipSrcHeight, getScaleX(), getScaleY(), 0);
        // Later draws on the same batch use elementColor instead of the tint; it is white unless
        // setElementColor changes it.
        batch.setColor(elementColor);
    }

    public void setElementColor(Color elementColor)
    {
        this.elementColor = elementColor;
    }
}
