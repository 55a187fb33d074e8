/*
 * Tracks one collectible a player has found: its level, how many copies were found in total, and
 * whether it is new. Level progress comes from two shared sources. The static collectibles list
 * gives the card's trophy group, and the card progression data gives the per-level thresholds.
 * `level` is 1-based: a level of 0 is handled only in `getActualLevel`.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

import com.raldaren.pirates.perets.Models.CardData.CardProgressionLevelModel;
import com.raldaren.pirates.perets.Models.CardData.CardProgressionRarityModel;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.Perets;

import java.util.Iterator;

public class FoundCollectiblesModel
{
	public Integer level;
	public Integer serialNumber;
	public Boolean isNewlyFound;
	public Long totalFound;

	public FoundCollectiblesModel(long totalFound, int serialNumber, boolean isNewlyFound, int level)
	{
		this.level = level;
		this.serialNumber = serialNumber;
		this.isNewlyFound = isNewlyFound;
		this.totalFound = totalFound;
	}

	/**
	 * Returns how far `totalFound` is past the threshold stored at index `level - 1` of the trophy
	 * group's levels. For example, with 130 found and a threshold of 100, the result is 30.
	 */
	private long getAmountToShow()
	{
		CollectiblesDataModel staticData = Perets.StaticCollectiblesListData.result.getBySerial(serialNumber);
		CardProgressionRarityModel collectionTrophiesModel = Perets.cardProgressionData.data.get(staticData.trophyGroup);
		CardProgressionLevelModel currentLevelData = collectionTrophiesModel.levels.get(level - 1);

		return totalFound - currentLevelData.amountNeededForNextLevel;
	}

	/**
	 * Returns the size of the next step: the threshold for `level` minus the threshold for `level
	 * - 1`, both taken from `getDataForCard`. For example, thresholds of 150 and 100 give 50.
	 */
	private long getNextLevelAmountToShow()
	{
		CardProgressionLevelModel collectionTrophiesModelBefore = Perets.cardProgressionData.getDataForCard(serialNumber, level - 1);
		long oldNext = collectionTrophiesModelBefore.amountNeededForNextLevel;
		CardProgressionLevelModel collectionTrophiesModelNext = Perets.cardProgressionData.getDataForCard(serialNumber, level);
		long newNext = collectionTrophiesModelNext.amountNeededForNextLevel - oldNext;
		return newNext;
	}

	/**
	 * True when the progress past the current level covers the next step. With the numbers above,
	 * 30 is less than 50, so the result is false.
	 */
	public boolean canUpdate() {
		return level != null && getAmountToShow() >= getNextLevelAmountToShow();
	}

	/**
	 * Converts the stored level into a displayed level offset by the group's `startingLevel`. For
	 * example, a starting level of 3 and a stored level of 2 give 4.
	 */
	public int getActualLevel() {
		if(level == 0) {
			return 0;
		}
		CollectiblesDataModel staticData = Perets.StaticCollectiblesListData.result.getBySerial(serialNumber);
		CardProgressionRarityModel info = Perets.cardProgressionData.data.get(staticData.trophyGroup);
		return info.startingLevel + level - 1;

	}

	public double getCollectibleAmount()
	{
		return getAmountToShow();
	}

	public String getCollectibleAmountString()
	{
		long amountToShow = getAmountToShow();
		long nextLevelAmountToShow = getNextLevelAmountToShow();
		// At or above `COLLECTIBLE_MAX_LEVEL` the text reads "30 / MAX"; below it reads "30 / 50".
		// The next-step amount is computed in both cases.
		return level >= GameConfig.getInstance().COLLECTIBLE_MAX_LEVEL ? (amountToShow + " / MAX") : amountToShow + " / " + nextLevelAmountToShow;
	}

	/**
	 * Scans the static list for an entry with an equal serial number and returns its name. It
	 * returns "" when the list or any container on the way is null, or when no entry matches.
	 */
	public String getName()
	{
		if (Perets.StaticCollectiblesListData != null)
		{
			if (Perets.StaticCollectiblesListData.result != null)
			{
				if (Perets.StaticCollectiblesListData.result.data != null)
				{
					Iterator<CollectiblesDataModel> iter = Perets.StaticCollectiblesListData.result.data.iterator();

					while (iter.hasNext())
					{
						CollectiblesDataModel collectibleData = iter.next();

						if (collectibleData.serialNumber != null && collectibleData.serialNumber.equals(serialNumber))
						{
							return collectibleData.name;
						}
					}

				}
			}
		}

		return "";
	}

	/**
	 * Computes the same value as `getNextLevelAmountToShow`, but in double.
	 */
	public double getNextLevelAmount()
	{
		CardProgressionLevelModel collectionTrophiesModelBefore = Perets.cardProgressionData.getDataForCard(serialNumber, level - 1);
		double oldNext = collectionTrophiesModelBefore.amountNeededForNextLevel;
		CardProgressionLevelModel collectionTrophiesModelNext = Perets.cardProgressionData.getDataForCard(serialNumber, level);
		double newNext = collectionTrophiesModelNext.amountNeededForNextLevel - oldNext;
		return newNext;
	}


	public boolean isComingSoon()
	{
		return Perets.StaticCollectiblesListData.isCardComingSoon(this.serialNumber);
	}

	/**
	 * Checks whether the currently selected offense deck has a card with this serial number.
	 */
	public boolean isExistsInSelectedOffenseDeck() {
		return Perets.gameData().getSelectedOffenseDeck().getCardBySerial(serialNumber) != null;
	}
}
