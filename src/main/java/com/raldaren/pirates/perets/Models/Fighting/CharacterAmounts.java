/*
 * Tallies destroyed units by type for both sides of a fight. localDestroyed and opponentDestroyed
 * each map a BuildingType onto one of nine counters for their side, and totalLocalDead sums the
 * nine local counters. A fresh instance from the no-argument constructor starts every counter at
 * zero.
 */
package com.raldaren.pirates.perets.Models.Fighting;

import com.raldaren.pirates.perets.Models.User.BuildingType;

public class CharacterAmounts {

	/**
	 * Boxed Long counters: ++ unboxes and reboxes, so a counter set to null makes its increment or
	 * the sum throw NullPointerException.
	 */
	public Long localCommanderDestroyed = 0L;
	public Long localSoldierDestroyed = 0L;
	public Long localArcherDestroyed = 0L;
	public Long localTankDestroyed = 0L;
	public Long localMageDestroyed = 0L;
	public Long localHorsemanDestroyed = 0L;
	public Long localElephantDestroyed = 0L;
	public Long localAntiTankDestroyed = 0L;
    public Long localSmallFightersDestroyed = 0L;

	public Long oppCommanderDestroyed = 0L;
	public Long oppSoldierDestroyed = 0L;
	public Long oppArcherDestroyed = 0L;
	public Long oppTankDestroyed = 0L;
	public Long oppMageDestroyed = 0L;
	public Long oppHorsemanDestroyed = 0L;
	public Long oppElephantDestroyed = 0L;
	public Long oppAntiTankDestroyed = 0L;
    public Long oppSmallFightersDestroyed = 0L;

    public CharacterAmounts() {
    }
	
	/**
	 * Starts with one local commander already counted as destroyed, whatever the isBot argument
	 * is.
	 */
	public CharacterAmounts(boolean isBot) {
		localCommanderDestroyed++;
	}

	/**
	 * Each of the nine listed types bumps its own counter: pirate goes to the soldier counter,
	 * buccaneer to archer and crabs to small fighters. Any other BuildingType reaches default and
	 * changes nothing, and switching on a null enum throws NullPointerException.
	 */
	public void localDestroyed(BuildingType buildingType) {
	    switch (buildingType) {
	        case commander:
	            localCommanderDestroyed++;
	            break;
	        case pirate:
	            localSoldierDestroyed++;
	            break;
	        case buccaneer:
	            localArcherDestroyed++;
	            break;
	        case tank:
	            localTankDestroyed++;
	            break;
	        case mage:
	            localMageDestroyed++;
	            break;
	        case horseman:
	            localHorsemanDestroyed++;
	            break;
	        case elephant:
	            localElephantDestroyed++;
	            break;
	        case antiTank:
	            localAntiTankDestroyed++;
	            break;
            case crabs:
                localSmallFightersDestroyed++;
                break;
	        default:
	            break;
	    }
	}
	
	/**
	 * Same mapping as localDestroyed, applied to the opponent counters.
	 */
	public void opponentDestroyed(BuildingType buildingType) {
        switch (buildingType) {
            case commander:
                oppCommanderDestroyed++;
                break;
            case pirate:
                oppSoldierDestroyed++;
                break;
            case buccaneer:
                oppArcherDestroyed++;
                break;
            case tank:
                oppTankDestroyed++;
                break;
            case mage:
                oppMageDestroyed++;
                break;
            case horseman:
                oppHorsemanDestroyed++;
                break;
            case elephant:
                oppElephantDestroyed++;
                break;
            case antiTank:
                oppAntiTankDestroyed++;
                break;
            case crabs:
                oppSmallFightersDestroyed++;
                break;
            default:
                break;
        }
    }
	
	/**
	 * Adds only the nine local counters. For example, after localDestroyed(pirate) twice and
	 * localDestroyed(crabs) once on a fresh instance, it returns 3.
	 */
	public long totalLocalDead(){
		
		return localCommanderDestroyed + localSoldierDestroyed + localArcherDestroyed + localTankDestroyed +
				localMageDestroyed + localHorsemanDestroyed + localElephantDestroyed + localAntiTankDestroyed + localSmallFightersDestroyed;
		
	}
	
}
