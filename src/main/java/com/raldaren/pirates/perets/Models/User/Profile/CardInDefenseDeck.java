/*
 * Defense deck card with a grid position. It is compared by serial and position, and it can report
 * whether its building counts toward the destroyed percentage.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

import com.raldaren.pirates.perets.Perets;

public class CardInDefenseDeck extends CardInDeck
{
	public Boolean isPassive;

	public Integer xPos;
	public Integer yPos;

	public CardInDefenseDeck()
	{
		super();
	}

	/**
	 * Copies the position, but isPassive is left null.
	 */
	public CardInDefenseDeck(CardInDefenseDeck other)
	{
		super(other);

		this.xPos = other.xPos;
		this.yPos = other.yPos;
	}

	@Override
	public boolean equals(Object other)
	{
		if(other instanceof CardInDefenseDeck)
		{
			CardInDefenseDeck otherCard = (CardInDefenseDeck)other;
			// Against another defense card, the serial and both coordinates must match; any other
			// deck card matches on serial alone.
			return
					(
							this.serialNumber.equals(otherCard.serialNumber) &&
									this.xPos.equals(otherCard.xPos) &&
									this.yPos.equals(otherCard.yPos)
					);
		}
		else if(other instanceof CardInDeck)
		{
			CardInDeck otherCard = (CardInDeck)other;
			return this.serialNumber.equals(otherCard.serialNumber);
		}
		else
		{
			return false;
		}
	}

	@Override
	public int hashCode() 
	{
		// Hashes the concatenated text, so serial 12 at (3, 4) hashes the string "1234".
		return (this.serialNumber + "" + xPos + yPos).hashCode();
	}

	public boolean shouldBeCountedInDestroyPercents()
	{
		// Reads the building stats stored under key 1 for this card's building type.
		boolean shouldBeCounted = Perets.StaticBuildingsData.get(this.getBuildingType()).get(1).warriorStats.shouldBeCountedAtDestroyedPercent;

		return shouldBeCounted;
	}
}
