/*
 * Tracks loot per resource type as an initial amount and a running dropped total. setInitialAmount
 * must run for a type before dropLoot or any getter uses that type, and wasInitiated reports
 * whether any type has been set.
 */
package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.Enums.ResourcesEnum;

import java.util.HashMap;

public class LootModel {

	HashMap<ResourcesEnum, LootTypeModel> lootMap;

	public LootModel() {
		
	}
	
	public void dropLoot(ResourcesEnum lootType, long lootDropped) {
		lootMap.get(lootType).droppedLoot += lootDropped;
	}
	
	public long getDroppedLoot(ResourcesEnum lootType) {
		return lootMap.get(lootType).droppedLoot;
	}
	
	public long getInitialLoot(ResourcesEnum lootType) {
		return lootMap.get(lootType).initialLoot;
	}
	
	public long lootLeft(ResourcesEnum lootType) {
		return lootMap.get(lootType).initialLoot - lootMap.get(lootType).droppedLoot;
	}

	public void setInitialAmount(ResourcesEnum lootType, long initialAmount) {
		if (lootMap == null) {
			lootMap = new HashMap<>(3);
		}
		
		// Calling this again for a type replaces its record, which resets that type's dropped
		// total to zero.
		lootMap.put(lootType, new LootTypeModel(initialAmount));
	}

	public boolean wasInitiated() {
		return lootMap != null;
	}

}
