/*
 * A non-transforming group of five cord images in a row that jitter up and down forever. Building
 * the list sizes the group to five times the second image's width, starts each image's shake loop,
 * and then positions and adds the images from left to right.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class ShakingGroup extends Group {
    private ArrayList<Image> images;
    /**
     * Seconds for each of the four shake steps, so one shake takes 0.2 s.
     */
    private float shakeDuration = 0.05f;
    /**
     * Used both as the horizontal gap between images and as the vertical shake distance.
     */
    private float spacing = 5f;

    public ShakingGroup()
    {
        buildImages();
        // With transform off, the group's own scale and rotation are not applied when its children
        // are drawn.
        setTransform( false );

    }

    private void buildImages()
    {
        images = new ShakingImageList( this );

        // Width is 5 × the second image's width and leaves out the spacing gaps.
        setSize( (5 * images.get(1).getWidth()), images.get(1).getHeight() );
        startShaking();
        layoutImages();
    }

    private void layoutImages()
    {
        float xPos = 0;

        for( Image image : images )
        {
            // Images are centred on x = 0, w+5, 2(w+5) …, so the first hangs half its width left
            // of the group's origin.
            image.setPosition( xPos, getHeight() / 2, Align.center );
            addActor( image );
            xPos += image.getWidth() + spacing;
        }
    }

    private void startShaking()
    {
        int index = -1;
        for( Image image : images )
        {
            ++index;
            // Image i waits i × 0.1 s each cycle before its 0.2 s shake, so image 0 repeats every
            // 0.2 s and image 4 every 0.6 s; the moves +5, −5, −5, +5 add up to zero, so there is
            // no drift.
            image.addAction(
                    Actions.forever(
                            Actions.sequence(
                                    Actions.delay( index * 0.1f )
                                    ,Actions.moveBy( 0, spacing, shakeDuration )
                                    ,Actions.moveBy( 0, -spacing, shakeDuration )
                                    ,Actions.moveBy( 0, -spacing, shakeDuration )
                                    ,Actions.moveBy( 0, spacing, shakeDuration )
                            )
                    )
            );
        }
    }
}
