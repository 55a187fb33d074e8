/*
 * Tracks how many more buildings of each type may still be placed: a copy is taken from a
 * template, getAllowedAmount reads the remaining count for a type, and reduceOne spends one. Both
 * switches map BuildingType onto fields the same way, pirate to soldier, buccaneer to archer, and
 * the other types to the field of the same name.
 */
package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Models.User.BuildingType;

public class AvailableBuildingsLevelData
{
	public Integer soldier;
	public Integer archer;
	public Integer tank;
	public Integer mage;
	public Integer horseman;
	public Integer elephant;
	public Integer goldCollector;
	public Integer foodCollector;
	public Integer fortressArrows;
	public Integer fortressCatapults;
	public Integer antiTank;
	public Integer crabs;
	public Integer specialsFireball;
	public Integer specialsFreeze;
	public Integer specialsDestroyer;

	/**
	 * Copies every count from orig by unboxing and reboxing, so later reduceOne calls on this copy
	 * leave orig unchanged; every field of orig must be non-null here, or the unboxing throws
	 * NullPointerException.
	 */
	public AvailableBuildingsLevelData(AvailableBuildingsLevelData orig)
	{
		this.soldier = orig.soldier.intValue();
		this.archer = orig.archer.intValue();
		this.tank = orig.tank.intValue();
		this.mage = orig.mage.intValue();
		this.horseman = orig.horseman.intValue();
		this.elephant = orig.elephant.intValue();
		this.goldCollector = orig.goldCollector.intValue();
		this.foodCollector = orig.foodCollector.intValue();
		this.fortressArrows = orig.fortressArrows.intValue();
		this.fortressCatapults = orig.fortressCatapults.intValue();
		this.antiTank = orig.antiTank.intValue();
		this.crabs = orig.crabs.intValue();
		this.specialsFireball = orig.specialsFireball.intValue();
		this.specialsFreeze = orig.specialsFreeze.intValue();
		this.specialsDestroyer = orig.specialsDestroyer.intValue();
	}

	/**
	 * Starts at 0 and only overwrites it for a matched type, so a type with no case returns 0; for
	 * the other cases a null field throws NullPointerException on unboxing.
	 */
	public int getAllowedAmount(BuildingType buildingType)
	{
		int result = 0;

		switch(buildingType)
		{
			case pirate:
				result = soldier;
				break;
			case buccaneer:
				result = archer;
				break;
			case tank:
				result = tank;
				break;
			case mage:
				result = mage;
				break;
			// an unset horseman or elephant count gives 0
			case horseman:
				if (horseman != null)
				{
					result = horseman;
				}
				break;
			case elephant:
				if (elephant != null)
				{
					result = elephant;
				}
				break;
			case goldCollector:
				result = goldCollector;
				break;
			case foodCollector:
				result = foodCollector;
				break;
			case fortressArrows:
				result = fortressArrows;
				break;
			case fortressCatapults:
				result = fortressCatapults;
				break;
			case antiTank:
				result = antiTank;
				break;
			case crabs:
				result = crabs;
				break;
			case specialsFireball:
				result = specialsFireball;
				break;
			case specialsFreeze:
				result = specialsFreeze;
				break;
			case specialsDestroyer:
				result = specialsDestroyer;
				break;

		}

		return result;
	}


	/**
	 * Decrements with no floor check, so a count of 0 becomes -1; the matching field must be
	 * non-null, and a type with no case changes nothing.
	 */
	public void reduceOne(BuildingType buildingType)
	{
		switch(buildingType)
		{
			case pirate:
				soldier -= 1;
				break;
			case buccaneer:
				archer -= 1;
				break;
			case tank:
				tank -= 1;
				break;
			case mage:
				mage -= 1;
				break;
			case horseman:
				horseman -= 1;
				break;
			case elephant:
				elephant -= 1;
				break;
			case goldCollector:
				goldCollector -= 1;
				break;
			case foodCollector:
				foodCollector -= 1;
				break;
			case fortressArrows:
				fortressArrows -= 1;
				break;
			case fortressCatapults:
				fortressCatapults -= 1;
				break;
			case antiTank:
				antiTank -= 1;
				break;
			case crabs:
				crabs -= 1;
				break;
			case specialsFireball:
				specialsFireball -= 1;
				break;
			case specialsFreeze:
				specialsFreeze -= 1;
				break;
			case specialsDestroyer:
				specialsDestroyer -= 1;
				break;
		}
	}
}
