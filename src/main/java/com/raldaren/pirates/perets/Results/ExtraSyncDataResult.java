/*
 * Groups optional chest, prize and free-chest payloads that can come back with a sync. It does not
 * extend PeretsResult, and any of its fields may be null.
 */
package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.pirates.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.pirates.perets.Models.User.Profile.FreeChestPrizeModel;

/**
 * Extra data returned on sync
 */
public class ExtraSyncDataResult
{
	public SlotToChestSlotData gotChestData;
	
	public ChestSlotData boughtChestData;
	
	public ChestSlotData questChestPrize;
	
	public ChestSlotData eventChestPrize;

    public ChestPrizeModel gotDailyPrize;
	
	public FreeChestUpdateData freeChestData;

    public FreeChestPrizeModel gotFreeChest;
}
