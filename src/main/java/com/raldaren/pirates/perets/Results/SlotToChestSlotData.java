package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.User.Profile.ChestSlotData;

/**
 * A chest the server put into one of the player's slots.
 */
public class SlotToChestSlotData
{
	public int chestSlot;
	public ChestSlotData slotData;
}
