/*
 * Holds a texture region and draws a cropped part of it whose size follows percent ranges: X on a
 * 0..maxX scale and Y on a 0..100 scale. The constructor selects the full range, and SetStart and
 * SetEnd narrow it. draw turns the ranges into a pixel size and cuts a region of that size
 * anchored at the region's far corner, so the start values change only the size and never the
 * offset. Callers set position and scale before each draw.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class TextureDrawByPart
{
    TextureRegion tex;
    /**
     * Value that counts as the full width for the X percent range; the one-argument constructor
     * uses 100.
     */
    int maxX;
    Vector2 position;
    int srcWidth;
    int srcHeight;
    int clipSrcWidth;
    int clipSrcHeight;
    /**
     * Sizes use the absolute difference between start and end, so swapping start and end gives the
     * same size.
     */
    int startPercentX,startPercentY,endPercentX,endPercentY;

    public TextureDrawByPart(TextureRegion texture)
    {
        this(texture, 100);
    }

    public TextureDrawByPart(TextureRegion texture, int maxX){
        tex = texture;
        this.maxX = maxX;
        position = new Vector2(0,0);
        srcWidth = texture.getRegionWidth();
        srcHeight = texture.getRegionHeight();
        startPercentX = 0;
        startPercentY = 0;
        endPercentX = maxX;
        endPercentY = 100;
    }

    /**
     * Only the upper bounds are clamped; negative values pass through. Example with maxX 100:
     * SetEnd(150, 120) stores 100 and 100.
     */
    public void SetEnd(int maxXp, int maxP){
        if (maxXp > maxX)
            maxXp = maxX;

        if (maxP > 100)
            maxP = 100;

        endPercentX = maxXp;
        endPercentY = maxP;
    }

    /**
     * Nothing is clamped here.
     */
    public void SetStart(int maxXp, int maxP){
        startPercentX = maxXp;
        startPercentY = maxP;
    }

    public void draw(SpriteBatch batch){
        //max-min = percent

        clipSrcWidth = (int)(((float)Math.abs(startPercentX-endPercentX)/(float)maxX) * (float)srcWidth);
        // Example: Y range 0..40 with srcHeight 50 gives clipSrcHeight = 0.4 * 50 = 20.
        clipSrcHeight = (int)((float)((float)Math.abs(startPercentY-endPercentY)/(float)100) * (float)srcHeight);

        // The offsets are relative to tex. x = srcWidth - clipSrcWidth keeps the right edge and y
        // = srcHeight - clipSrcHeight keeps the last rows, so a shrinking range crops from the
        // left and the first rows.
        TextureRegion drawTex = new TextureRegion(tex,srcWidth-clipSrcWidth+0,srcHeight-clipSrcHeight+0,(int)clipSrcWidth, (int)clipSrcHeight);

        // Origin 0,0 makes scaling grow from the draw position; rotation is 0.
        batch.draw(drawTex,position.x,position.y,0,0,drawTex.getRegionWidth(), drawTex.getRegionHeight(), scaleX, scaleY, 0);
    }

    public int getEndPercentY()
    {
        return endPercentY;
    }

    public float getScaleX()
    {
        return scaleX;
    }

    public float getScaleY()
    {
        return scaleY;
    }

    public TextureRegion getTex()
    {
        return tex;
    }

    public void setPosition(float x, float y)
    {
        position.x = x;
        position.y = y;
    }

    private float scaleX = 1;
    private float scaleY = 1;

    /**
     * A copy, so setTintColor changes this object's color in place and leaves the shared
     * Color.WHITE constant untouched.
     */
    protected Color tintColor = Color.WHITE.cpy();

    public void setScale(float scale)
    {
        scaleX = scale;
        scaleY = scale;
    }

    public void setScaleX(float scale)
    {
        scaleX = scale;
    }

    public void setScaleY(float scale)
    {
        scaleY = scale;
    }

    public void setTintColor(float r, float g, float b, float a)
    {
        tintColor.set(r,g,b,a);
    }
}
