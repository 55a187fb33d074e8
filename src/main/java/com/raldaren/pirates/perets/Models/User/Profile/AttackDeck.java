/*
 * Holds attack cards with amounts and links each card to the player's found-collectible records
 * through bake. It answers lookups by serial and computes the total capacity from static card
 * data. copy makes an independent deck through a Gson round trip, then rebakes it against the
 * current game data.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

import com.google.gson.Gson;
import com.raldaren.pirates.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.pirates.perets.Perets;

import java.util.ArrayList;
import java.util.HashMap;

public class AttackDeck extends Deck
{
	public ArrayList<CardInAttackDeck> cards = new ArrayList<CardInAttackDeck>();

	public void bake(HashMap<Integer, FoundCollectiblesModel> collectibles)
	{
		if(this.cards != null)
		{
			for (int i = 0; i < cards.size(); i++)
			{
				cards.get(i).bake(collectibles);
			}
		}
	}

	public AttackDeck copy()
	{
		Gson gson = GsonHelper.gson();

		// The JSON round trip gives a deep copy, so changing the copy's cards or amounts leaves
		// this deck untouched.
		AttackDeck deck = gson.fromJson(gson.toJson(this), AttackDeck.class);

		// Relinks each copied card to the live found-collectible entries instead of the copies the
		// round trip produced.
		deck.bake(Perets.gameData().foundCollectiblesList);

		return deck;
	}

	/**
	 * Finds only cards whose amount is above zero, because it goes through getCardIndexBySerial.
	 */
	public CardInDeck getCardBySerial(int serial)
	{
		int index = this.getCardIndexBySerial(serial);

		return index != -1 ? cards.get(index) : null;
	}
	
	public int getCapacity()
	{
		int capacity = 0;

		if(cards != null)
		{
			for (int i = 0; i < cards.size(); i++)
			{
				if(cards.get(i) == null) continue;
				
				Integer serialNumber = cards.get(i).serialNumber;
				
				// A null amount counts as one card; for example, amounts 3 and null with
				// capacities 2 and 5 give 3*2 + 1*5 = 11.
				Integer amount = cards.get(i).amount == null ? 1 : cards.get(i).amount ;

				if(serialNumber != null)
				{
					int cardCapacity = Perets.StaticCollectiblesListData.result.getBySerial(serialNumber).capacityAmount;

					capacity += amount * cardCapacity;
				}
			}
		}

		return capacity;
	}

	/**
	 * Matches on serial alone, whatever the amount.
	 */
	public int getAnyCardIndexBySerial(int serial)
	{
		for(int i = 0 ; i < cards.size(); i++)
		{
			if(cards.get(i).serialNumber == serial)
			{
				return i;
			}
		}
		
		return  -1;
	}

	public int getCardIndexBySerial(int serial)
	{
		for (int i = 0; i < cards.size(); i++)
		{
			if (cards.get(i).serialNumber == serial && cards.get(i).amount > 0)
			{
				return i;
			}
		}

		return -1;
	}

	public int getSize()
	{
		return cards == null ? 0 : cards.size();
	}

	/**
	 * Returns true for an empty list, or when every amount is zero or less.
	 */
	public boolean isEmpty()
	{
		for( CardInAttackDeck card : cards)
		{
			if(card.amount > 0)
				return false;
		}
		return true;
	}
}
