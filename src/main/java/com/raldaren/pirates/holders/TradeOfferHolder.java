/*
 * Groups a ResourceType, a boxed Double amount and a WarriorActor in public fields.
 */
package com.raldaren.pirates.holders;

import com.raldaren.pirates.unit.view.WarriorActor;
import com.raldaren.pirates.assets.ResourceType;

public class TradeOfferHolder {
	
	public ResourceType item;
	public Double amount;
	public WarriorActor detail;
	
	/**
	 * Delegates with all three null, so amount can be null here, and unboxing it to a double would
	 * throw NullPointerException.
	 */
	public TradeOfferHolder() {
		this(null, null, null);
	}
	
	public TradeOfferHolder(ResourceType item, Double amount, WarriorActor detail) {
		this.item = item;
		this.amount = amount;
		this.detail = detail;
	}	
}
