/*
 * Base for deck cards. It stores a serial and resolves the name, color, building type, warrior
 * type and static data from the static collectibles list by that serial. bake links the card to
 * the player's found-collectible record, which getCardLevel then reads.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.pirates.assets2.RankColors;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;

import java.util.HashMap;

public abstract class CardInDeck
{
	public FoundCollectiblesModel relatedCollectible;
	public Integer serialNumber;

	private CollectiblesDataModel relatedData;

	public CardInDeck()
	{
	}

	/**
	 * Shallow copy: the collectible record and the cached static data are shared with the source
	 * card.
	 */
	public CardInDeck(CardInDeck other)
	{
		this.serialNumber = other.serialNumber;
		this.relatedCollectible = other.relatedCollectible;
		this.relatedData = other.relatedData;
	}

	public Color getCardColor()
	{
		Integer rarity = Perets.StaticCollectiblesListData.result.getBySerial(this.serialNumber).trophyGroup;

		return RankColors.getTierColor(rarity);
	}

	public BuildingType getBuildingType()
	{
		return Perets.StaticCollectiblesListData.result.getBySerial(this.serialNumber).bonusImprove.getBuildingTypeByCollectibleType();
	}

	public WarriorType getWarriorType()
	{
		return Perets.StaticCollectiblesListData.result.getBySerial(this.serialNumber).bonusImprove.getWarriorTypeByCollectibleType();
	}

	/**
	 * Looks up the static data once and caches it in relatedData, while the other getters look it
	 * up on every call.
	 */
	public CollectiblesDataModel getCardCollectibleData()
	{
		if(this.relatedData == null)
		{
			this.relatedData = Perets.StaticCollectiblesListData.result.getBySerial(this.serialNumber);
		}

		return this.relatedData;
	}

	public String getCardName()
	{
		return Perets.StaticCollectiblesListData.result.getBySerial(this.serialNumber).name;
	}

	public Integer getCardLevel()
	{
		return this.getCardLevel(false);
	}
	
	public Integer getCardLevel(boolean evenOverTopLevel)
	{
		// Without a linked record, for example before bake or for a serial the player has not
		// found, the level is 1.
		return this.relatedCollectible != null ?  (evenOverTopLevel ? this.relatedCollectible.getActualLevel() : this.relatedCollectible.level) : 1;
	}

	public void bake(HashMap<Integer, FoundCollectiblesModel> collectibles)
	{
		// Leaves relatedCollectible null when the map has no entry for this serial.
		this.relatedCollectible = collectibles.get(this.serialNumber);
	}
}
