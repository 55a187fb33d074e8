/*
 * Builds per-level texture bundles from libGDX texture atlases that the game's asset manager has
 * already loaded. The atlas path depends on the level: levels below 17 live under a fixed folder
 * and later ones at the root, so level 5 maps to "data/FightingScreen/5.pack" and level 20 to
 * "20.pack". loadBundles reads three map variants from one atlas and caches each as a
 * TextureBundle in a map, which isBundleLoaded then queries. Nothing is read from disk here, so
 * the atlas must already be loaded when loadBundles is called.
 */
package com.raldaren.pirates.battle2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.logging.Log2;

import java.util.HashMap;

public class AtlasLoader {
	/**
	 * Cached bundles, keyed by (level - 1) * 3 + variant, where the variant runs from 0 to 2.
	 */
	private HashMap<Integer, TextureBundle> bundles;

	public AtlasLoader() {
		bundles = new HashMap<Integer, TextureBundle>();
	}

	/**
	 * Gathers regions named prefix1, prefix2 and so on, in order, and stops at the first missing
	 * number. A gap such as Rock1 followed by Rock3 yields only Rock1, and an absent prefix1
	 * yields an empty array.
	 */
	private Array<TextureRegion> collectRegions(String prefix, TextureAtlas atlas) {
		Array<TextureRegion> regions = new Array<TextureRegion>();
		Integer counter = 1;
		TextureAtlas.AtlasRegion curReg = atlas.findRegion(prefix + counter.toString());
		while(curReg != null) {
			regions.add(curReg);

			++counter;
			curReg = atlas.findRegion(prefix + counter.toString());
		}

		return regions;
	}

	public static String atlasPath(int map) {
		return atlasFolder(map) + map + ".pack";
	}

	public static boolean isLegacyLevel(int level) {
		return level < 17;
	}

	public static String atlasFolder(Integer level) {
		return level < 17 ? "data/FightingScreen/" : "";
	}

	public boolean isAtlasLoaded(int level) {
		return PiratesGame.instance.services.assetManager.isLoaded(atlasPath(level));
	}

	/**
	 * Unboxes the level and delegates, so a null level throws.
	 */
	public boolean isAtlasLoaded(Integer level) {
		return this.isAtlasLoaded(level.intValue());
	}

	/**
	 * Tests the value directly as a map key, and loadBundles stores its keys as (level - 1) * 3 +
	 * variant.
	 */
	public boolean isBundleLoaded(Integer level) {
		return bundles.containsKey(level);
	}

	public void loadBundles(Integer level) {
		for (int i = 0; i < 3; i++) {
			String f = atlasFolder(level);
			Log2.logDebug("LLLLL", "Trying to load atlas - file: " + f + level.toString() + ".pack");
			Log2.logDebug("LLLLL", "load status of " + f + level.toString() + ".pack is " + PiratesGame.instance.services.assetManager.isLoaded(f + level.toString() + ".pack"));
			// While the atlas is not loaded, this iteration stores nothing, and that variant is
			// left absent rather than failing.
			if (PiratesGame.instance.services.assetManager.isLoaded(f + level.toString() + ".pack")) {
				TextureAtlas atlas = PiratesGame.instance.services.assetManager.get(f + level.toString() + ".pack", TextureAtlas.class);
				Log2.logDebug("LLLLL", "probably loaded");
				// Variant i looks up names ending in i + 1 and then "1", so i = 1 gives
				// "background21". findRegion returns null when a name is missing.
				TextureAtlas.AtlasRegion back = atlas.findRegion("background" + (i + 1) + "1");
				TextureAtlas.AtlasRegion frontLand = atlas.findRegion("FrontLand" + (i + 1) + "1");
				TextureAtlas.AtlasRegion backLand = atlas.findRegion("BackLand" + (i + 1) + "1");

				Array<TextureRegion> closeTerrain = collectRegions("CloseTerrain" + (i + 1), atlas);
				Array<TextureRegion> rocks = collectRegions("Rock" + (i + 1), atlas);
				Array<TextureRegion> collisions = collectRegions("Collision" + (i + 1), atlas);
				Array<TextureRegion> farTerrain = collectRegions("FarTerrain" + (i + 1), atlas);
				Array<TextureRegion> clouds = collectRegions("Cloud" + (i + 1), atlas);

				// each atlas holds three map variants, keyed consecutively per level
				bundles.put((level - 1) * 3 + i, new TextureBundle((level - 1) * 3 + i, back, closeTerrain, backLand, frontLand, rocks, clouds, farTerrain, collisions));
			}
		}
	}
}
