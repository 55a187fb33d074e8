/*
 * Holds a player's resource counts as boxed numbers and lets callers add to one, or compare
 * against one, chosen by a ResourcesEnum; isMissing and addResource both dispatch on that enum
 * through switches.
 */
package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.Enums.ResourcesEnum;

/**
 * A player's resources. A new one starts with none of each.
 */
public class Resources
{
	public Long gold = 0L;
	public Long gems = 0L;
	public Long food = 0L;
	public Long newTrophies = 0L;
	public Long legendaryTrophies = 0L;
	public Long maxTrophiesGotten = 0L;
	public Long stones = 0L;
	public Long luckyCoins = 0L;
	public Integer arena = 0;

	public Resources()
	{
	}

	/**
	 * Copies every field, arena and maxTrophiesGotten included; the boxed values are shared, but
	 * Long and Integer are immutable, so later additions replace them rather than alter them.
	 */
	public Resources(Resources copy)
	{
		this.gold = copy.gold;
		this.gems = copy.gems;
		this.food = copy.food;
		this.newTrophies = copy.newTrophies;
		this.legendaryTrophies = copy.legendaryTrophies;
		this.maxTrophiesGotten = copy.maxTrophiesGotten;
		this.stones = copy.stones;
		this.luckyCoins = copy.luckyCoins;
		this.arena = copy.arena;
	}

	/**
	 * Leaves legendaryTrophies, maxTrophiesGotten and arena at their 0 defaults.
	 */
	public Resources(Long newTrophies, Long gold, Long food, Long gems, Long stones, Long luckyCoins)
	{
		this.newTrophies = newTrophies;
		this.gold = gold;
		this.food = food;
		this.gems = gems;
		this.stones = stones;
		this.luckyCoins = luckyCoins;
	}

	public Long getNewTrophies()
	{
		return newTrophies;
	}

	public Long getLegendaryTrophies()
	{
		return legendaryTrophies;
	}

	public boolean isMissing(Long value, ResourcesEnum resource)
	{
		// True when the held amount is below value, so 40 gold against 50 counts as missing; a
		// null value throws on unboxing.
		return get(resource) < value;
	}

	public void addResource(long value, ResourcesEnum resource)
	{
		addResource(value, resource, false);
	}

	/**
	 * @param updateMaxTrophies for trophies: also raise maxTrophiesGotten when passed
	 */
	public void addResource(long value, ResourcesEnum resource, boolean updateMaxTrophies)
	{
		switch(resource)
		{
			case food:
				food += value;
				break;
			case gold:
				gold += value;
				break;
			case trophie:
				newTrophies += value;
				// With 120 trophies and a max of 110, adding 15 with updateMaxTrophies gives 135
				// and the max follows; losses never lower it.
				if(updateMaxTrophies && newTrophies > maxTrophiesGotten)
				{
					maxTrophiesGotten = newTrophies;
				}
				break;
			case luckyCoins:
				luckyCoins += value;
				break;
			case gems:
				gems += value;
				break;
		}
	}

	private long get(ResourcesEnum resource)
	{
		switch(resource)
		{
			case food:
				return food;
			case gold:
				return gold;
			case trophie:
				return newTrophies;
			case luckyCoins:
				return luckyCoins;
			default:
				return gems;
		}
	}
}
