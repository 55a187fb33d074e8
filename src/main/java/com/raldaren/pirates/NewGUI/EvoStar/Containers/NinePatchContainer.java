package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

/**
 * Group that draws a nine patch stretched to the group's own size.
 *
 */
public class NinePatchContainer extends Group
{
    
    /** Drawable used to draw the nine patch **/
    private NinePatchDrawable ninePatchDrawable;
    
    public NinePatchContainer(NinePatch patch)
    {
        ninePatchDrawable = new NinePatchDrawable(patch);
        
        // Natural size comes from the patch, with the origin centred for scaling and rotation.
        setSize(patch.getTotalWidth(), patch.getTotalHeight());
        
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        
    }
    
    public NinePatchContainer(NinePatch patch, float width, float height)
    {
        this(patch);
        setSize(width, height);
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // Drawn before the children, so it stays behind them. It uses the group's position and
        // scale but not its rotation.
        ninePatchDrawable.draw(batch, getX(),getY(),getWidth() * getScaleX(), getHeight() * getScaleY());
        super.draw(batch, parentAlpha);

    }

    @Override
    public void setColor(Color color)
    {
        super.setColor(color);
        
        // tint returns a new drawable, so each call replaces the colour and does not compound it.
        ninePatchDrawable = ninePatchDrawable.tint(color);
    }

}
