package com.raldaren.pirates.assets2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Texture look-ups of the GUI effects.
 */
class TextureUtils {

    /**
     * The soft particle image that glows float (the same file the battle effects pack).
     */
    static TextureRegion getParticleRegion() {
        return TextureCache.loadRegion("data/buildings/particle.png");
    }
}
