/*
 * Class initialisation looks up twenty ship regions once, in declaration order, and keeps them in
 * public static fields that other code reads directly.
 */
package com.raldaren.pirates.gfx.ship;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.assets.GameAssets;

/**
 * The ship's parts in the ship atlas (data/FightingScreen/Ship.pack): 6 hulls, 5 sails, 5 flags
 * and 4 crow's nests. The atlas names are 1-based, so region 0 is "hull1". Read on first use,
 * which must come after GameAssets has loaded its atlases.
 */
public class ShipAssets {
    /**
     * Must stay first: static fields initialise top to bottom, so the lookups below would hit a
     * null atlas and throw if this moved after them; a later change to GameAssets' atlas is not
     * seen here.
     */
    public static TextureAtlas spareAtlas = GameAssets.instance.shipAtlas;

    /**
     * findRegion returns null for a name that is not in the atlas, so a missing entry leaves a
     * null field here rather than raising an exception.
     */
    public static TextureRegion hullRegion0 = spareAtlas.findRegion("hull1");
    public static TextureRegion hullRegion1 = spareAtlas.findRegion("hull2");
    public static TextureRegion hullRegion2 = spareAtlas.findRegion("hull3");
    public static TextureRegion hullRegion3 = spareAtlas.findRegion("hull4");
    public static TextureRegion hullRegion4 = spareAtlas.findRegion("hull5");
    public static TextureRegion hullRegion5 = spareAtlas.findRegion("hull6");

    /**
     * Each lookup runs only once, at class load, so these fields keep whatever region the atlas
     * held at that moment.
     */
    public static TextureRegion sailRegion0 = spareAtlas.findRegion("sail1");
    public static TextureRegion sailRegion1 = spareAtlas.findRegion("sail2");
    public static TextureRegion sailRegion2 = spareAtlas.findRegion("sail3");
    public static TextureRegion sailRegion3 = spareAtlas.findRegion("sail4");
    public static TextureRegion sailRegion4 = spareAtlas.findRegion("sail5");

    public static TextureRegion flagRegion0 = spareAtlas.findRegion("flag1");
    public static TextureRegion flagRegion1 = spareAtlas.findRegion("flag2");
    public static TextureRegion flagRegion2 = spareAtlas.findRegion("flag3");
    public static TextureRegion flagRegion3 = spareAtlas.findRegion("flag4");
    public static TextureRegion flagRegion4 = spareAtlas.findRegion("flag5");

    public static TextureRegion crowRegion0 = spareAtlas.findRegion("crow1");
    public static TextureRegion crowRegion1 = spareAtlas.findRegion("crow2");
    public static TextureRegion crowRegion2 = spareAtlas.findRegion("crow3");
    public static TextureRegion crowRegion3 = spareAtlas.findRegion("crow4");
}
