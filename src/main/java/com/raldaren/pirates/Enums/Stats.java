package com.raldaren.pirates.Enums;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The stats a StatsContainer lists. No stat is listed yet, so none has a name or a head icon
 * beyond its constant.
 */
public class Stats {
	public enum Stat {
	}

	public static String getName(Stat stat) {
		return stat.name();
	}

	public static TextureRegion getWarriorHeadIcon(Stat stat) {
		return null;
	}
}
