/*
 * Shows a loading bar whose fill image is stretched horizontally to show progress from 0 to 1.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MainLoadingBarContainer extends ActorBaseContainer
{
	public MainLoadingBarContainer()
	{
		// The fill image becomes the container's base, which is the actor that updatePercentage
		// scales.
		super(new Image(new Texture("data/GUI/Loading/WaitingBarFill.png")));

		Image base = new Image(new Texture("data/GUI/Loading/WaitingBarBase.png"));

		addActor(base);
	}

	public float getPercentage()
	{
		return this.base.getScaleX();
	}
	public void updatePercentage(float percentage)
	{
		// A negative value is ignored, so the bar keeps its last width, and any value above 1 is
		// capped at full width.
		if (percentage >= 0)
		{
			if (percentage > 1)
			{
				this.base.setScaleX(1);
			}
			else
			{
				this.base.setScaleX(percentage);
			}
		}
	}
}
