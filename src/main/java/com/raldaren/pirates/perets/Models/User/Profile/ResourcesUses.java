/*
 * Categories of resource spending, each with a string key.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

public enum ResourcesUses {
    ArenaBattle,
    Builder,
    DEFBuilding,
    ATKBuilding,
    DEFTroops,
    ATKTroops,
    CollectibleUpgrade,
    CollectiblePurchase,
    LuckyCoinWheelRoll,
    LuckyCoinBuy;
    
    /**
     * The cases present return strings spelled exactly like their constant names, in the same
     * pattern as `GainedGemsLog.getString`.
     */
    public String getString() {
        String ret = "";
        
        switch (this) {
            case ArenaBattle:
                ret = "ArenaBattle";
                break;
            case Builder:
                ret = "Builder";
                break;
            case DEFBuilding:
                ret = "DEFBuilding";
                break;
            case ATKBuilding:
                ret = "ATKBuilding";
                break;
            case DEFTroops:
                ret = "DEFTroops";
                break;
            case ATKTroops:
                ret = "ATKTroops";
                break;
            case CollectibleUpgrade:
                ret = "CollectibleUpgrade";
                break;
            case LuckyCoinWheelRoll:
                ret = "LuckyCoinWheelRoll";
                break;
        }
        
        return ret;
    }
}
