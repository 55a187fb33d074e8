/*
 * Holds one resource type's starting loot and the amount dropped so far.
 */
package com.raldaren.pirates.perets.Models;

public class LootTypeModel {
	public long initialLoot = 0, droppedLoot = 0;

	public LootTypeModel(long initialLoot) {
		this.initialLoot = initialLoot;
	}
}
