/*
 * Static definition of one card: name, type, rarity group, capacity, bonuses and display data. Its
 * methods read the player's found-collectible map, either passed in or taken from
 * Perets.gameData(), to report unlock state and level. They also map the rarity group to a display
 * name and a sound.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

import com.raldaren.pirates.Enums.CardType;
import com.raldaren.pirates.Enums.CollectibleBonusEnum;
import com.raldaren.pirates.Enums.CollectibleType;
import com.raldaren.pirates.Enums.EShipDisplayType;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.perets.Perets;

import java.util.HashMap;

public class CollectiblesDataModel
{
	public String name;
	public Integer elixirCount;
	public Integer serialNumber;
	public CollectibleType bonusImprove;
	public HashMap<CollectibleBonusEnum, Float> bonusEffects= new HashMap<CollectibleBonusEnum, Float>();
	public CardType cardType;
	public String extraInfo;
	public EShipDisplayType shipDisplayType;
	public Integer unlocksAtArena;
	/**
	 * Rarity group from 0 to 3, defaulting to 1 when the loaded data does not set it.
	 */
	public Integer trophyGroup = 1;
	public Boolean isComingSoon;
	public String clientWarriorType;
	public int troopCount;
	public int capacityAmount;
	public Boolean shouldShowInDecks;
	public CollectibleBotDataModel botData;

	public Integer getCardCardLevel(HashMap<Integer, FoundCollectiblesModel> collectibles) {
		FoundCollectiblesModel found = collectibles.get(serialNumber);
		// Returns 0 when the player has no record or the record has no level, unlike CardInDeck,
		// which falls back to 1.
		return found != null && found.level != null ? found.level : 0;
	}

	public boolean isLegendary() {
		return trophyGroup.equals(3);
	}

	public boolean isUnlocked(HashMap<Integer, FoundCollectiblesModel> collectibles) {

		FoundCollectiblesModel collectible = collectibles.get(serialNumber);

		// Unlocked means at least one has been found; a record with totalFound of zero still
		// counts as locked.
		return collectible != null && collectible.totalFound > 0;
	}

	public Boolean isUnlockedForLocalUser() {

		// Returns false rather than throwing when the game data or its map is not loaded yet.
		return Perets.gameData() != null && Perets.gameData().foundCollectiblesList != null ? isUnlocked(Perets.gameData().foundCollectiblesList) : false;
	}

	public Integer getLocalUserCardLevel() {

		return Perets.gameData() != null && Perets.gameData().foundCollectiblesList != null ? getCardCardLevel(Perets.gameData().foundCollectiblesList) : 0;
	}

	public String getRarityName() {
		String rarityName = "No rarity";

		// Values outside 0 to 3 keep the "No rarity" name.
		switch (trophyGroup)
		{
			case 0:
				rarityName = "Common";
				break;
			case 1:
				rarityName = "Rare";
				break;
			case 2:
				rarityName = "Epic";
				break;
			case 3:
				rarityName = "Legendary";
				break;
		}

		return rarityName;
	}

	public Sounds getSoundByRarity()
	{
		Sounds sound = Sounds.commonFound;

		// Values outside 0 to 3 keep the common sound.
		switch (trophyGroup)
		{
			case 0:
				sound = Sounds.commonFound;
				break;
			case 1:
				sound = Sounds.rareFound;
				break;
			case 2:
				sound = Sounds.epicFound;
				break;
			case 3:
				sound = Sounds.legendaryFound;
				break;
		}

		return sound;
	}

	public CardInDeck getCardInDeckFromDeck(AttackDeck deck) {

		// Returns the first card with this serial, even if its amount is zero.
		for (CardInAttackDeck card : deck.cards)
		{
			if (this.serialNumber.equals(card.serialNumber))
			{
				return card;
			}
		}

		return null;
	}
}
