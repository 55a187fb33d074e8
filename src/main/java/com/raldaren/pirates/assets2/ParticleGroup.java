/*
 * Group of FloatingParticle actors spread over an x-by-y area. Each particle gets a random scale
 * and the same tint.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

public class ParticleGroup extends Group {
    public ParticleGroup(int count, float x, float y) {
        this(count, x, y, false);
    }

    public ParticleGroup(int count, float x, float y, TextureRegion tex, Color col, boolean rising) {
        setSize(x, y);
        this.setOrigin(Align.center);
        // The tint is copied with zero alpha, so particles start invisible until their fade-in;
        // col itself stays unchanged.
        Color transparent = col.cpy();
        transparent.a = 0;
        FloatingParticle particle;

        for (int i = 0; i < count; i++) {
            particle = new FloatingParticle(x, y, tex, true, rising);
            particle.setColor(transparent);
            addActor(particle);
        }
    }

    public ParticleGroup(int count, float x, float y, boolean rising) {
        // By default, particles use the shared particle texture tinted white.
        this(count, x, y, TextureUtils.getParticleRegion(), Color.WHITE, rising);
    }
}
