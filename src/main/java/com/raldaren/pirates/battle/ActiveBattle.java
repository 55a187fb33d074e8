package com.raldaren.pirates.battle;

import com.raldaren.pirates.battle.buildings.spells.AbstractBuilding;

/**
 * Keeps track of the currently active building
 */
public class ActiveBattle {

    /**
     * Single global slot, shared by every battle screen.
     */
    private static AbstractBuilding current;

    private static boolean active;

    /**
     * Set current and active Instance of building
     */
    public static void setCurrent(AbstractBuilding buidling, boolean active){
        current=buidling;
        ActiveBattle.active = active;
    }
    /**
     * Needs both a building and the active flag. A building stored with active false does not
     * count.
     */
    public static boolean hasCurrent(){
        return current!=null && active;
    }
    public static boolean isCurrent(AbstractBuilding building){
        // Ignores the active flag and compares with equals. A null current never matches.
        return (current==null)?false:current.equals(building);
    }
    /**
     * Get the current building
     */
    public static AbstractBuilding getCurrent(){
        return current;
    }
    /**
     * activate(null) clears the slot, so hasCurrent returns false afterwards.
     */
    public static void activate(AbstractBuilding building){
        setCurrent(building,true);
    }
}
