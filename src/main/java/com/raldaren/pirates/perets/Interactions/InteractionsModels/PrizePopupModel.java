package com.raldaren.pirates.perets.Interactions.InteractionsModels;

/**
 * A prize interaction: the action its button runs (see ActionHelper).
 */
public class PrizePopupModel
{
	public String button;
}
