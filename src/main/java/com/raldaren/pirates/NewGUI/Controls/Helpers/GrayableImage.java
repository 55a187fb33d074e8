/*
 * An Image whose draw can switch the batch to the shared grayscale shader for this one actor.
 * setGray chooses the mode, and draw applies it only while this actor is being drawn.
 */
package com.raldaren.pirates.NewGUI.Controls.Helpers;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.raldaren.pirates.NewGUI.GrayscaleShader;

/**
 * An image that can be drawn in grayscale.
 */
public class GrayableImage extends Image
{
//-----------------------------------------------------------------

    protected boolean isGray;
    /**
     * Every constructor just forwards to Image; isGray starts as false, so a new image draws in
     * colour.
     */
    public GrayableImage(Texture texture) { super(texture); }
    public GrayableImage(TextureRegion region) { super(region); }
    public GrayableImage(NinePatch patch) { super(patch); }

    public GrayableImage(Skin skin, String drawableName) { super(skin, drawableName);}
    public GrayableImage(Drawable drawable) { super(drawable);}
    public GrayableImage(Drawable drawable, Scaling scaling) { super(drawable, scaling);}
    public GrayableImage(Drawable drawable, Scaling scaling, int align) { super(drawable, scaling, align);}

//-----------------------------------------------------------------

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // If the shader failed to compile, the image draws in normal colour rather than with a
        // broken shader.
        if(isGray && GrayscaleShader.getShader().isCompiled())
        {
            batch.setShader(GrayscaleShader.getShader());

            super.draw(batch, parentAlpha);

            // Setting the shader back to null returns the batch to its default, so actors drawn
            // after this one are not gray.
            batch.setShader(null);
        }
        else
        {
            super.draw(batch, parentAlpha);
        }
    }

//-----------------------------------------------------------------

    public void setGray(boolean isGray) { this.isGray = isGray; }

//-----------------------------------------------------------------
}
