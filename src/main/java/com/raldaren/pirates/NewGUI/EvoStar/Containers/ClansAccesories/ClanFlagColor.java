package com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.graphics.Color;

/**
 * The colours a clan flag can have. A clan's flagColorIndex counts from 1 (index 1 is RED). The
 * flag picker posts the chosen value on the event bus.
 */
public enum ClanFlagColor
{
	RED(Color.FIREBRICK), BLUE(Color.ROYAL), GREEN(Color.FOREST), YELLOW(Color.GOLD), PURPLE(Color.PURPLE), ORANGE(Color.ORANGE), BLACK(Color.DARK_GRAY), WHITE(Color.WHITE);

	public final Color color;

	ClanFlagColor(Color color)
	{
		this.color = color;
	}
}
