/*
 * Pairs a chest slot chosen by position with its data and an opened flag.
 */
package com.raldaren.pirates.holders;

import com.raldaren.pirates.perets.Models.User.Profile.ChestSlotData;

public class ChestSlotHolder {
	public ChestSlotHolder(int idx) {
		// idx is an ordinal: 0 gives SLOT_1 and 4 gives ALL_SLOTS, while anything outside 0 to 4
		// throws ArrayIndexOutOfBoundsException.
		this.slot = ChestSlot.values()[idx];
		this.opened = false;		
	}

	public boolean opened = false;
	public ChestSlotData slotData;
	public ChestSlot slot;
}
