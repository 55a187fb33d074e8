/*
 * Four numbered chest slots plus ALL_SLOTS, in an order that ChestSlotHolder indexes by.
 */
package com.raldaren.pirates.holders;

public enum ChestSlot {
	SLOT_1, SLOT_2, SLOT_3, SLOT_4, ALL_SLOTS
}
