/*
 * Action record carrying a deck card and the selectedDefenseDeck it goes into.
 */
package com.raldaren.pirates.perets.Models.User.ActionModels;

import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;

public class AddDefenseBuildingActionModel extends ActionModel
{
	public CardInDeck card;
	public Integer selectedDefenseDeck;
}
