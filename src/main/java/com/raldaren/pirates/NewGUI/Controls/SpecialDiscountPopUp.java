/*
 * ImagePopUp variant that passes its interaction model straight to the parent constructor.
 */
package com.raldaren.pirates.NewGUI.Controls;

import com.raldaren.pirates.perets.Interactions.InteractionsModels.InteractionModel;

public class SpecialDiscountPopUp extends ImagePopUp
{
	public SpecialDiscountPopUp(InteractionModel model)
	{
		super(model);
	}

}
