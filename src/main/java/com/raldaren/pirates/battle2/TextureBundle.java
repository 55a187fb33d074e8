/*
 * Groups the texture regions for one map variant together with its parameters. The parameters are
 * looked up in the global Perets data by the same index the bundle is stored under.
 */
package com.raldaren.pirates.battle2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.raldaren.pirates.perets.Perets;

public class TextureBundle {
	/**
	 * The bundle key from AtlasLoader, (level - 1) * 3 + variant; level 2, variant 1 gives 4.
	 */
	public Integer index;
	public TextureRegion background;
	public Array<TextureRegion> closeTerrain;
	public TextureRegion backLand;
	public TextureRegion frontLand;
	public Array<TextureRegion> rocks;
	public Array<TextureRegion> clouds;
	public Array<TextureRegion> farTerrain;
	public Array<TextureRegion> collisions;
	public TextureParams params;

	public TextureBundle(Integer index, TextureRegion background, Array<TextureRegion> closeTerrain, TextureRegion backLand, TextureRegion frontLand,
			Array<TextureRegion> rocks, Array<TextureRegion> clouds, Array<TextureRegion> farTerrain, Array<TextureRegion> collisions) {
		this.index = index;
		this.background = background;
		this.closeTerrain = closeTerrain;
		this.backLand = backLand;
		this.frontLand = frontLand;
		this.rocks = rocks;
		this.clouds = clouds;
		this.farTerrain = farTerrain;
		this.collisions = collisions;
		this.params = findParams(index);
	}

	private TextureParams findParams(Integer index) {
		// Null when the parameter result is not loaded yet or has no entry for this index. The
		// lookup happens once, at construction, so later loads are not picked up.
		return Perets.textureParamsResult != null && Perets.textureParamsResult.params.containsKey(index) ? Perets.textureParamsResult.params.get(index) : null;
	}
}
