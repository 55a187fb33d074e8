/*
 * Offer box built on ActorBaseContainer around an Image of the shared blank region, with a public
 * flag for the don't-show-again choice.
 */
package com.raldaren.pirates.NewGUI.Controls;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Interactions.InteractionsModels.PackOfferModel;

public class PackSpecialOfferBox extends ActorBaseContainer
{

	public boolean isDontShowChecked = false;

	public PackSpecialOfferBox(PackOfferModel model, String headline, long timeEnds, boolean showTimer)
	{
		super(new Image(PiratesGame.instance.services.blankRegionP));
	}
	
}
