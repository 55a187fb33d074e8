package com.raldaren.pirates.perets.Interactions.InteractionsModels;

/**
 * Kinds of interaction; the ordinal is the interaction's slot in the preferences.
 */
public enum InteractionType
{
	generic, special_offer, rank_us, pack_offer, image_pop_up, special_discount, prize, inbox
}
