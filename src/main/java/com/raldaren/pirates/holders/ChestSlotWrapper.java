/*
 * Wraps a ChestSlotData after replacing a null food prize with 0.
 */
package com.raldaren.pirates.holders;

import com.raldaren.pirates.perets.Models.User.Profile.ChestSlotData;

public class ChestSlotWrapper {
	public ChestSlotWrapper(ChestSlotData data) {
		// data and its prizes must be non-null here, and afterwards readers of slotData see food
		// as 0 rather than null.
		if (data.getPrizes().food == null) {
			data.prizes.food = 0L;
		}

		this.slotData = data;
	}

	public ChestSlotData slotData;
}
