/*
 * Collectible card definitions plus the settings for leveling, rarity groups and localization,
 * with lookups by serial, by improved type, by arena and by rarity.
 */
package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.Enums.CollectibleType;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesBonusModel;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Holds all the collectibles data got from the server
 */
public class CollectiblesData extends VersionedData
{
	public ArrayList<CollectiblesDataModel> data;
	public CollectiblesBonusModel           levelingBonus;
	public ArrayList<Integer> trophyGroupLevel;
	public double localizationVersion;
	/**
	 * A level of 0 or below needs 1. Level 1 needs firstLevelUp rounded up, and each later level
	 * multiplies the previous amount and rounds up again. With firstLevelUp 2 and multiplier 1.5
	 * the amounts are 2, 3, then ceil(4.5) = 5.
	 */
	public int getAmountToCollectForLevelOfType(int level)
	{
		double result = 1;

		if (level > 0)
		{
			result = levelingBonus.firstLevelUp;

			for (int i = 1; i < level; i++)
			{
				result = Math.ceil(result * levelingBonus.foundAmountMultiplier);
			}
			result = Math.ceil(result);
		}

		return (int) result;
	}

	/** get a collectible item data by it's serial number */
	public CollectiblesDataModel getBySerial(int serialNumber)
	{
		CollectiblesDataModel result = null;
		for (CollectiblesDataModel collectible : data)
		{
			if (serialNumber == collectible.serialNumber)
			{
				result = collectible;
				break;
			}
		}
		return result;
	}

	/** get a collectible item data by the type it improves */
	public CollectiblesDataModel getByType(CollectibleType type)
	{
		CollectiblesDataModel result = null;
		for (CollectiblesDataModel collectible : data)
		{
			if (type.equals(collectible.bonusImprove))
			{
				result = collectible;
				break;
			}
		}
		return result;
	}

	public ArrayList<CollectiblesDataModel> getCardsOfArena(int a)
	{
		ArrayList<CollectiblesDataModel> result = new ArrayList<>();
		
		for(CollectiblesDataModel card : data)
		{
			// The null check comes first because the comparison unboxes unlocksAtArena.
			if (card.unlocksAtArena != null && card.unlocksAtArena == a)
			{
				result.add(card);
			}
		}
		return result;
	}
	
	/**
	 * Sorts ascending by trophyGroup through subtraction, so every card of the arena needs a
	 * non-null trophyGroup.
	 */
	public ArrayList<CollectiblesDataModel> getCardsOfArenaSortedByRarity(int a)
	{
		ArrayList<CollectiblesDataModel> result = getCardsOfArena(a);

		Collections.sort(result, new Comparator<CollectiblesDataModel>()
		{
			@Override
			public int compare(CollectiblesDataModel o1, CollectiblesDataModel o2)
			{
				return o1.trophyGroup - o2.trophyGroup;
			}
		});

		return result;
	}
	
	/**
	 * Keeps cards whose trophyGroup is at or below rarityType, so the lower groups are included
	 * too; cards with no group are skipped.
	 */
	public ArrayList<CollectiblesDataModel> getListOfRarityType(int rarityType)
	{
		ArrayList<CollectiblesDataModel> result = new ArrayList<>();
		for(CollectiblesDataModel card : data)
		{
			if (card.trophyGroup != null && card.trophyGroup <= rarityType)
			{
				result.add(card);
			}
		}
		return result;
	}

}
