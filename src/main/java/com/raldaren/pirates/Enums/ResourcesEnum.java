/*
 * Resource kinds, with a lookup of each kind's icon on the shared GameAssets instance.
 */
package com.raldaren.pirates.Enums;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.assets.GameAssets;

public enum ResourcesEnum {
	food, gold, trophie, luckyCoins, gems;

	/**
	 * Only gold, trophie and gems get an icon. Food and luckyCoins return null, so check the
	 * result before drawing.
	 */
	public static TextureRegion getResourceIcon(ResourcesEnum re) {
		TextureRegion texture = null;
		switch (re) {
		case gold:
			texture = GameAssets.instance.gold;
			break;
		case trophie:
			texture = GameAssets.instance.trophy;
			break;
		case gems:
			texture = GameAssets.instance.gemsIconAlias;
			break;
		}

		return texture;
	}
}
