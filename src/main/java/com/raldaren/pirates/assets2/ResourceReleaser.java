/*
 * Releases cached graphics resources by calling four static cache teardown methods in turn.
 */
package com.raldaren.pirates.assets2;

public class ResourceReleaser {

    public static void disposeAll() {

        BattleTextureAtlas.dispose();
        TextureCache.clearCaches();
        SurfaceTextureCache.dispose();
        AtlasCache.disposeAtlas();

    }
}
