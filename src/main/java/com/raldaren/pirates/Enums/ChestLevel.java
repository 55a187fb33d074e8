/*
 * Chest tiers, each with a serial number from 0 to 10, a lookup back from that number, and a skin
 * name. Skin names do not follow serial order: TREASURE (4) maps to "6Treasure" and SKULL (9) maps
 * to "4Skull". NONE, TUTORIAL and any other value share "1Wood".
 */
package com.raldaren.pirates.Enums;

public enum ChestLevel {
    NONE(0),
    FREE(1),
    SILVER(2),
    GOLDEN(3),
    TREASURE(4),
    MIGHTY(5),
    GIANT_TREASURE(6),
    EPIC(7),
    LEGENDARY(8),
    SKULL(9),
    TUTORIAL(10);
    
    private int serialNumber;

    private ChestLevel(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public String getSkinName() {

        switch (serialNumber) {
            case 1:
                return "1Wood";
            case 2:
                return "2Silver";
            case 3:
                return "3Gold";
            case 4:
                return "6Treasure";
            case 5:
                return "5Mighty";
            case 6:
                return "7GiantTreasure";
            case 7:
                return "8Epic";
            case 8:
                return "9Legendary";
            case 9:
                return "4Skull";
            case 10:
                return "1Wood";
            default:
                return "1Wood";
        }

    }

    /**
     * Linear scan over values(); a number that matches no constant, for example 42, returns FREE
     * rather than null or NONE.
     */
    public static ChestLevel getBySerialNumber(int serial){
        ChestLevel $ = FREE;

        for(ChestLevel level : values()){
            if(level.getSerialNumber() == serial){
                $ =level;
                break;
            }
        }

        return $;
    }
}
