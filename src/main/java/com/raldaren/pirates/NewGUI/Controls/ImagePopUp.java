/*
 * Pop-up container whose content is an Image of the shared blank region handed to
 * ActorBaseContainer; SpecialDiscountPopUp builds directly on it.
 */
package com.raldaren.pirates.NewGUI.Controls;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Interactions.InteractionsModels.InteractionModel;

public class ImagePopUp extends ActorBaseContainer
{
	/**
	 * DEBUG
	 */
	public String TAG = this.getClass().getSimpleName();

	public boolean isDontShowChecked = false;

	public ImagePopUp(InteractionModel model)
	{
		super(new Image(PiratesGame.instance.services.blankRegionP));
	}
}
