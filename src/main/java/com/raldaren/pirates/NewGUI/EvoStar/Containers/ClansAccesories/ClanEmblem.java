package com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.assets2.TextureCache;

/**
 * The emblems a clan flag can carry. A clan's emblemIndex counts from 1 and names the file
 * data/clanEmblems/emblem&lt;index&gt;.png; 0 means no emblem. The emblem picker posts the chosen
 * value on the event bus.
 */
public enum ClanEmblem
{
	ANCHOR, SKULL, SWORDS, SHIP, WHEEL, COMPASS, KRAKEN, CROWN;

	public TextureRegion getRegion()
	{
		return TextureCache.clanEmblemRegion(ordinal() + 1);
	}
}
