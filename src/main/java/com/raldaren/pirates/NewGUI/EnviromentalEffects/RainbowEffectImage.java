/*
 * Places a rainbow that starts fully transparent and shows up now and then at a random x. Each
 * loop waits 15 s and jumps to a random x in [minX, maxWidth) while invisible. It then fades up to
 * 85% alpha, holds, and fades back to nothing. With randomSpeed 1 (range 0.75 to 2.5), one loop
 * lasts 15 + 3.5 + 4.5 + 3.5 = 26.5 s.
 */
package com.raldaren.pirates.NewGUI.EnviromentalEffects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class RainbowEffectImage extends Image {

    public RainbowEffectImage(TextureRegion imageRegion, final float maxWidth, final float minX) {
        super(imageRegion);

        this.setOrigin(Align.center);
        // The scale lies between 0.77 and 0.97 and is applied around the center.
        this.setScale((float) (Math.random() * 0.2f) + 0.77f);

        Color color = Color.WHITE.cpy();
        Color transColor = Color.WHITE.cpy();

        float randomSpeed = (float) (1.75f * Math.random()) + 0.75f;
        color.a = 0.85f;
        transColor.a = 0;

        this.setColor(transColor);

        this.addAction(Actions.forever(Actions.sequence(

                Actions.delay(15f, new Action() {
                    @Override
                    public boolean act(float delta) {
                        float randomPos = (float) (Math.random() * (maxWidth - minX) + minX);
                        setX(randomPos);
                        return true;
                    }
                }),


                Actions.color(color, 3.5f * randomSpeed, Interpolation.pow2In),
                Actions.delay(4.5f * randomSpeed, Actions.color(transColor, randomSpeed * 3.5f))
        )));
    }
}
