package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

/**
 * A container to hold the prize groups on a background
 */
public class FacebookPrizeContainer extends ActorBaseContainer
{	
	public FacebookPrizeContainer(Group glyphGroup, Group prizeGroup)
	{	
		// Create background
		super(new Image(GameAssets.instance.blueBtnPatch));
		
		// Distance in px from the top edge to the glyph group's centre.
		float y = 55;
		float spaceBetweenGroups = 5;
		
		// Set the positions of the prize groups
		glyphGroup.setPosition(this.getWidth() / 2, this.getHeight() - y, Align.center);
		// After the centre-aligned placement, getY is the glyph group's bottom edge. The prize
		// group's centre therefore sits 5 px below it.
		prizeGroup.setPosition(this.getWidth() / 2, glyphGroup.getY() - spaceBetweenGroups, Align.center);
		
		// Add the actors
		addActor(glyphGroup);
		addActor(prizeGroup);
	}	
}
