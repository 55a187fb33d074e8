/*
 * Pairs a Deck with its slot index and whether that slot is active, all public.
 */
package com.raldaren.pirates.holders;

import com.raldaren.pirates.perets.Models.User.Profile.Deck;

public class DeckSlot {

	public boolean active;
	public int index;
	public Deck deck;

	public DeckSlot(boolean _active, int _index, Deck _deck) {
		active = _active;
		index = _index;
		deck = _deck;
	}
}
