/*
 * Wraps a TextureDrawByPart in a scene2d Actor so the cropped texture can sit in a stage. On each
 * draw it copies the actor's position into the part and lets the part draw itself. The scale
 * setters pass the same values on, because the part uses its own scale and not the actor's.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TexturePartGrowActor extends Actor
{
    private TextureDrawByPart texturePart;

    public TexturePartGrowActor(TextureDrawByPart texturePart)
    {
        super();
        this.texturePart = texturePart;
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);

        texturePart.setPosition(getX(),getY());
        // The cast requires the stage's batch to be a SpriteBatch; any other Batch throws
        // ClassCastException.
        texturePart.draw((SpriteBatch)batch);
    }

    public TextureDrawByPart getTexturePart() { return texturePart;}
    @Override
    public void setScale(float scale)
    {
        super.setScale(scale);
        texturePart.setScale(scale);
    }

    @Override
    public void setScaleX(float scale)
    {
        super.setScaleX(scale);
        texturePart.setScaleX(scale);
    }

    @Override
    public void setScaleY(float scale)
    {
        super.setScaleY(scale);
        texturePart.setScaleY(scale);
    }
}
