/*
 * Image that keeps popping up at random spots. Each cycle waits a random delay, then fades and
 * scales in over 0.4 s, then fades and shrinks back over 0.4 s. A rising particle also drifts
 * upward 12.5 units in each of those two phases. ParticleDelayAction reads the delay and range
 * fields on every cycle, and rewrites the delay, to choose the next wait and position.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

public class FloatingParticle extends Image {
    // delay between cycles
    float delay = (float) (Math.random() * 8);
    // total bounds for random positioning
    float rangeX;
    float rangeY;

    public FloatingParticle() {
        this(0, 0);
    }

    public FloatingParticle(float x, float y) {
        this(x, y, GameAssets.instance.star, false, false);
    }

    private float targetScale;

    private final boolean rising;

    public FloatingParticle(float x, float y, TextureRegion tex, boolean randomScale, boolean rise) {
        super(tex);
        rangeX = x;
        rangeY = y;
        this.randomScale = randomScale;
        this.rising = rise;
        if (this.randomScale) {
            // Math.random() lies in [0, 1), so the target scale lies in [0.1, 1.6).
            this.targetScale = (float) (Math.random() * 1.5f) + 0.1f;
        } else {
            this.targetScale = 0.8f;
        }
        // Actions only run when the actor acts, so the alpha and scale set below still take effect
        // before the first cycle.
        startAnimation();
        getColor().a = 0;
        setOrigin(Align.center);
        setScale(0.2f);
    }

    private final boolean randomScale;

    private void startAnimation() {
        float duration = 0.4f;
        // The sequence repeats forever; a rising particle climbs 25 units per cycle, and the next
        // delay restart moves it to a new random spot.
        addAction(Actions.forever(Actions.sequence(new ParticleDelayAction(this), Actions.parallel(Actions.fadeIn(duration),
                        Actions.scaleTo(targetScale, targetScale, duration),
                        Actions.moveBy(0, rising ? 12.5f : 0, duration, Interpolation.linear)
                ),
                Actions.parallel(
                        Actions.fadeOut(duration),
                        Actions.scaleTo(0.2f, 0.2f, duration),
                        Actions.moveBy(0, rising ? 12.5f : 0, duration, Interpolation.exp5Out)
                )
        )));
    }

}
