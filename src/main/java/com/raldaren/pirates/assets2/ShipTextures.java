/*
 * Gathers the ship regions that ShipAssets has already loaded into per-part arrays: six hull, five
 * sail, five flag and four crow regions, plus the spare atlas. The references are copied when the
 * object is built, so ShipAssets must be filled first; later changes to those static fields are
 * not seen here. Only the sail regions are exposed through a getter.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.gfx.ship.ShipAssets;

public class ShipTextures {
    public TextureAtlas atlas;


    /**
     * Array sizes match the number of regions the constructor copies into each.
     */
    private TextureRegion[] hullRegions = new TextureRegion[6];
    private TextureRegion[] sailRegions = new TextureRegion[5];
    private TextureRegion[] flagRegions = new TextureRegion[5];
    private TextureRegion[] crowRegions = new TextureRegion[4];

    public ShipTextures() {
        atlas = ShipAssets.spareAtlas;

        hullRegions[0] = ShipAssets.hullRegion0;
        hullRegions[1] = ShipAssets.hullRegion1;
        hullRegions[2] = ShipAssets.hullRegion2;
        hullRegions[3] = ShipAssets.hullRegion3;
        hullRegions[4] = ShipAssets.hullRegion4;
        hullRegions[5] = ShipAssets.hullRegion5;

        sailRegions[0] = ShipAssets.sailRegion0;
        sailRegions[1] = ShipAssets.sailRegion1;
        sailRegions[2] = ShipAssets.sailRegion2;
        sailRegions[3] = ShipAssets.sailRegion3;
        sailRegions[4] = ShipAssets.sailRegion4;

        flagRegions[0] = ShipAssets.flagRegion0;
        flagRegions[1] = ShipAssets.flagRegion1;
        flagRegions[2] = ShipAssets.flagRegion2;
        flagRegions[3] = ShipAssets.flagRegion3;
        flagRegions[4] = ShipAssets.flagRegion4;

        crowRegions[0] = ShipAssets.crowRegion0;
        crowRegions[1] = ShipAssets.crowRegion1;
        crowRegions[2] = ShipAssets.crowRegion2;
        crowRegions[3] = ShipAssets.crowRegion3;
    }

    /**
     * serial indexes the array directly, so only 0 to 4 are valid; other values throw
     * ArrayIndexOutOfBoundsException.
     */
    public TextureRegion getSailRegion(int serial) {
        return sailRegions[serial];
    }

}
