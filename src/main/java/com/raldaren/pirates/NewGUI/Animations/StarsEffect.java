/*
 * Spawns 13 spinning star images in this Group. Each starts at a random x across the platform at
 * startY, appears after a staggered delay, moves to finalY while fading out, and removes itself.
 * Every startEffect call adds another 13 stars, so coordinates are in this Group's space.
 */
package com.raldaren.pirates.NewGUI.Animations;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.combat.balance.CombatMath;

import java.util.Random;

public class StarsEffect extends Group
{

    private final int NUM_OF_ITEMS = 13;

    private final float startX;
    private final float startY;
    private final float platformSize;

    private Random randnum;

    private float finalY;


    public StarsEffect(float xStart, float yStart, float size, float yFinal)
    {

        this.startX = xStart;
        this.startY = yStart;
        this.platformSize = size;
        this.randnum = new Random();

        this.finalY = yFinal;
    }


    public void startEffect()
    {

        final TextureRegion region = new TextureRegion(GameAssets.instance.star);
        Animation<TextureRegion> animation = new Animation<TextureRegion>(1, region);


        for (int counter = 0; counter < NUM_OF_ITEMS; counter++)
        {

            AnimatedImage img = new AnimatedImage(animation);


            // x lies in [startX, startX + size − 30).
            final float x = startX + (platformSize - 30) * randnum.nextFloat();
            final float y = startY;
            img.setPosition(x, y);
            img.setOrigin(Align.center);
            img.setScale(1.5f + (0.25f * randnum.nextFloat()));


            // The +0.5 and −0.5 cancel, so time lies in [0, 1) s, and a value near 0 makes the
            // move almost instant.
            float time = randnum.nextFloat() * 1 + 0.5f - 0.5f;

            img.addAction(Actions.forever(Actions.rotateBy(360f, CombatMath.randomInt(1, 5) / 10f)));
            // fadeOut(0) hides the star until its delay ends; star k waits less than k/13 s. The
            // final fade lasts between 0 and time/2.
            img.addAction(Actions.sequence(Actions.fadeOut(0), Actions.delay((randnum.nextFloat() * counter) / NUM_OF_ITEMS), Actions.fadeIn(0),
                    Actions.parallel(Actions.moveTo(x, this.finalY, time),
                            Actions.sequence(Actions.delay(time / 2),
                                    Actions.fadeOut(time / 2 - ((time / 2) * randnum.nextFloat())))
                    ),
                    Actions.removeActor()));

            this.addActor(img);
        }
    }
}
