package com.raldaren.pirates.perets.Interactions.InteractionsModels;

/**
 * The data of a special discount interaction.
 */
public class InteractionSpecialDiscountModel
{
}
