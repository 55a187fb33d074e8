/*
 * Base container whose base actor's transparency can be changed on its own.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class AlphaChangeableButtonContainer extends ActorCenterTextContainer
{
	public AlphaChangeableButtonContainer(Actor baseActor, Actor centerContainer)
	{
		super(baseActor, centerContainer);
	}
	
	public AlphaChangeableButtonContainer(Actor baseActor, Label lbl)
	{
		super(baseActor, lbl);
	}
	
	public void changeBaseAlpha(float alpha)
	{
		// Keeps the base's r, g and b and replaces only alpha; e.g. 0.5 makes the base half
		// transparent while the center actor or label keeps its alpha.
		Color col = new Color(base.getColor());
		col.a = alpha;
		base.setColor(col);
	}
}
