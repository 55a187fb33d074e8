/*
 * Base for decks, giving each deck an Integer deckId.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

public abstract class Deck
{
	public Integer deckId;
}
