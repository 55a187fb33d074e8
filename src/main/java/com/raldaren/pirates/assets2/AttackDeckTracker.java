/*
 * Tracks card usage against an attack deck by working on a private copy while keeping a second
 * untouched snapshot. Callers decrement cards as they are spent and query remaining counts. They
 * can also reset to the snapshot or ask whether anything changed since construction.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.perets.Models.User.Profile.AttackDeck;
import com.raldaren.pirates.perets.Models.User.Profile.CardInAttackDeck;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;

public class AttackDeckTracker {
	private AttackDeck deck;
	private AttackDeck originalDeck;
	
	// C'tor
	public AttackDeckTracker(AttackDeck initial) 
	{
		// Copy deck so we leave original unchanged
		deck = initial.copy();
		// A separate snapshot lets reset restore the starting state any number of times.
		originalDeck = initial.copy();
	}

	/**
	 * Sums the amounts of every entry with this serial, skipping zero or negative amounts; entries
	 * of 2 and 3 give 5.
	 */
	public int countCardsBySerial(Integer serialNumber) 
	{
		int counter = 0;

		for (CardInAttackDeck card : deck.cards) 
		{
			if (card.serialNumber.equals(serialNumber)) 
			{
				int amount = card.amount;
				if (amount > 0) 
				{
					counter += amount;
				}
			}
		}
		
		return counter;
	}

	public CardInAttackDeck findCardByWarriorType(WarriorType wt)
	{
		for (CardInAttackDeck card : deck.cards) 
		{
			Integer serial = card.serialNumber;
			// Resolves each card's warrior type through the static collectibles list; the first
			// match is returned, or null if none matches.
			WarriorType warriorType = Perets.StaticCollectiblesListData.result.getBySerial(serial).bonusImprove.getWarriorTypeByCollectibleType();
			if (warriorType != null && warriorType.equals(wt))
			{
				return card;
			}
		}
		
		return null;
	}

	public boolean hasCards() 
	{
		int counter = 0;
		
		for (CardInAttackDeck card : deck.cards) 
		{
			int amount = card.amount;
			
			if (amount > 0) 
			{
				counter += amount;
			}
		}
		
		// Return if we counted more than 0
		return counter > 0;
	}
	
	public void reset() 
	{
		// Copies again so the snapshot itself is never handed out and changed.
		deck = originalDeck.copy();
	}
	
	/**
	 * Lowers only the first entry with this serial, by one and with no floor, so an amount can
	 * drop below zero; the counting methods ignore such amounts.
	 */
	public void decrementCardBySerial(Integer serialNumber)
	{
		for (int i = 0; i < deck.cards.size(); i++)
		{
			if (deck.cards.get(i).serialNumber.equals(serialNumber))
			{
				CardInAttackDeck card = deck.cards.get(i);
				Integer amount = card.amount;
				card.amount = card.amount - 1;  
				break;
			}
		}
	}
	
	public boolean isUnchanged()
	{
		for (CardInAttackDeck card : deck.cards)
		{
			// Compares each working entry with the snapshot entry located by its serial; the first
			// difference returns false.
			if (card.amount.intValue() != originalDeck.cards.get(originalDeck.getAnyCardIndexBySerial(card.serialNumber.intValue())).amount.intValue())
			{
				return false;
			}
		}
		
		return true;
	}
}
