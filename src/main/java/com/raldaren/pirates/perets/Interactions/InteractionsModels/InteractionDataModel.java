package com.raldaren.pirates.perets.Interactions.InteractionsModels;

/**
 * The text of a message interaction.
 */
public class InteractionDataModel
{
	public String title;
	public String content;
}
