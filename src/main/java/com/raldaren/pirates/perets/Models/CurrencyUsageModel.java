/*
 * Records which single category a currency spend belongs to: each constructor fills exactly one
 * field and leaves the others null, and toString turns the first non-null field into a short label
 * for statistics.
 */
package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.User.Scrolls;

/**
 * The currency usage model, for logging statistics
 */

public class CurrencyUsageModel
{
	public static enum Form { transformation }
	
	public static enum Misc { openChest }	
	
	public static enum Warriors { FinishCreation }

	public static enum FillResource {

		gold, stones, food;

		/**
		 * Matches the exact, case-sensitive constant name, so "gold" gives gold, while "Gold", an
		 * unknown label or null gives null.
		 */
		public static FillResource fromLabel(String label) {
			for (FillResource fr : FillResource.values()) {
				if (fr.name().equals(label)) {
					return fr;
				}
			}
			return null;
		}
	}
	
	public Form 				form;
	public String 				stat;		/** the stat name is the usage */
	public Warriors 			warriors;
	public BuildingType 		building;
	public FillResource			resource;
	public Misc					misc;
	public Scrolls				scroll;
	public Integer				revive;
	
	 public CurrencyUsageModel(Scrolls scroll) 				{this.scroll = scroll;}
	 public CurrencyUsageModel(Misc misc) 					{this.misc = misc;}
	 public CurrencyUsageModel(FillResource resource) 	{this.resource = resource;}
	 public CurrencyUsageModel(BuildingType building) 	{this.building = building;}
	 public CurrencyUsageModel(Warriors warriors) 			{this.warriors = warriors;}
	 public CurrencyUsageModel(Integer revive) 			    {this.revive = revive;}
	
	/**
	 * Overriding toString method to return a meaningful text
	 */
	 public String toString()
	 {
		// Fields are checked in a fixed order and the first non-null one wins. Only warriors adds
		// its value, so FinishCreation gives "warriorsFinishCreation". Building gives "fortress",
		// and a model with every field null gives "--".
		return (form != null) ? "form" : (stat != null) ? "stat" : (warriors != null) ? "warriors"+warriors.toString() : (building != null) ? "fortress" : (resource != null) ? "resource" : (misc != null) ? "misc" : (scroll != null) ? "scroll" : (revive != null) ? "revive" : "--";
	 }
}
