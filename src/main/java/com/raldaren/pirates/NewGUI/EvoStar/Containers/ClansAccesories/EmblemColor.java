package com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.graphics.Color;

/**
 * The colours a clan emblem can be drawn in. A clan's emblemColorIndex counts from 1 (index 1 is
 * WHITE). The colour picker posts the chosen value on the event bus.
 */
public enum EmblemColor
{
	WHITE(Color.WHITE), BLACK(Color.BLACK), GOLD(Color.GOLD), SILVER(Color.LIGHT_GRAY), RED(Color.RED), BLUE(Color.SKY), GREEN(Color.LIME), PURPLE(Color.VIOLET);

	public final Color color;

	EmblemColor(Color color)
	{
		this.color = color;
	}
}
