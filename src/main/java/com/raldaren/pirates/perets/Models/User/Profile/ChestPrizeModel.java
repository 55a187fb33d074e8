/*
 * Prize bundle of gold, food, gems and collectibles, carried as a result object. duplicate builds
 * a copy with its own collectibles map.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

import com.raldaren.pirates.perets.Results.PeretsResult;

import java.util.HashMap;

public class ChestPrizeModel extends PeretsResult
{
	public Long nextDailyPrizeToCollect;

	public Long gold;
	public Long food;
	public Long gems;

	public HashMap<Integer, CollectibleIndexAmount> collectibles;

	public ChestPrizeModel(long gold, long food, long gems, HashMap<Integer, CollectibleIndexAmount> collectibles)
	{
		this.gold = gold;

		if (this.gold == null)
		{
			this.gold = 0l;
		}
		this.food = food;
		if (this.food == null)
		{
			this.food = 0l;
		}
		this.gems = gems;
		if (this.gems == null)
		{
			this.gems = 0l;
		}

		this.collectibles = collectibles;
		
		
	}

	/**
	 * Only gold and the collectibles map are set here; food and gems stay null until duplicate
	 * fills them.
	 */
	public ChestPrizeModel()
	{
		gold = 0l;
		collectibles = new HashMap<Integer, CollectibleIndexAmount>();
	}

	public ChestPrizeModel duplicate()
	{
		@SuppressWarnings("unchecked")
		HashMap<Integer, CollectibleIndexAmount> newCollectible = (HashMap<Integer, CollectibleIndexAmount>) this.collectibles.clone();

		// Null amounts on this model are set to zero first, because the constructor takes
		// primitive longs and unboxing null would throw.
		if (this.gold == null)
		{
			this.gold = 0l;
		}
		if (this.food == null)
		{
			this.food = 0l;
		}
		if (this.gems == null)
		{
			this.gems = 0l;
		}

		ChestPrizeModel newModel = new ChestPrizeModel((long) this.gold, (long) this.food, (long) this.gems, newCollectible);
		return newModel;
	}
}
