package com.raldaren.pirates.perets.Models.User.Profile;

public enum SpentGemsLog
{

    /** Log where you pay gems to reduce the wait time for units to get healed/trained */
    troopsATKFinishNow,

    /** Log where you pay gems to reduce the wait time for units to get healed/trained */
    troopsDEFFinishNow,

    buildingATKFinishNow,

    buildingDEFFinishNow,

    /** Log where you pay gems to fill up your food capacity without waiting for refill */
    foodFillDEF,

    /** Log where you pay gems to fill up your food capacity without waiting for refill */
    foodFillATK,

    /** Log where you pay gems to fill up your gold capacity without waiting for refill */
    goldFillBuilder,

    /** Log where you pay gems to fill up your gold capacity without waiting for refill */
    goldFillCollectible,

    /** Log where you pay gems to fill up your gold capacity without waiting for refill */
    goldFillArena,

    /** Log where you pay gems to fill up your gold capacity without waiting for refill */
    goldFillATK,

    /** Log where you pay gems to fill up your gold capacity without waiting for refill */
    goldFillDEF,

    /** Log where you pay gems to buy  a chest */
    chestBuy,

    /** Log where you pay gems to open a chest right now */
    chestOpenNow,

    /**
     * getByReasonAndResource never returns this or the other constants down to PreBattleTrainAll;
     * they are reached only by naming them directly.
     */
    troopsTotal,
    buildingsTotal,

    builderBought,

    totalSpentOnChests,

    buildingATKInstant,
    buildingDEFInstant,

    PreBattleTrainAll,

    LuckyCoinWheelRoll;

    /**
     * Returns null for a null resource and for any resource without a case below.
     */
    public static SpentGemsLog getByReasonAndResource(ResourcesUses usedresource)
    {
        if(usedresource != null)
        {
            switch(usedresource)
            {
                // LuckyCoinWheelRoll is the only resource that maps to a constant of the same
                // name; the others map to a food or gold fill log.
                case LuckyCoinWheelRoll:
                    return LuckyCoinWheelRoll;

                case Builder:
                    return goldFillBuilder;

                case ATKBuilding:
                    return goldFillATK;

                case DEFBuilding:
                    return goldFillDEF;

                case DEFTroops:
                    return foodFillDEF;

                case ATKTroops:
                    return foodFillATK;

                case ArenaBattle:
                    return goldFillArena;

                case CollectibleUpgrade:
                    return goldFillCollectible;
            }
        }
        
        return null;
    }

    /**
     * Every current constant maps to a string equal to its own name. A constant added without a
     * case here gets an empty string.
     */
    public String getString()
    {
        String retval = "";

        // No default case, so retval keeps its empty initial value when no case matches.
        switch (this)
        {
            case foodFillATK:
                retval = "foodFillATK";
                break;
            case foodFillDEF:
                retval = "foodFillDEF";
                break;
            case goldFillATK:
                retval = "goldFillATK";
                break;
            case goldFillDEF:
                retval = "goldFillDEF";
                break;
            case goldFillBuilder:
                retval = "goldFillBuilder";
                break;
            case goldFillArena:
                retval = "goldFillArena";
                break;
            case goldFillCollectible:
                retval = "goldFillCollectible";
                break;
            case chestBuy:
                retval = "chestBuy";
                break;
            case chestOpenNow:
                retval = "chestOpenNow";
                break;
            case troopsATKFinishNow:
                retval = "troopsATKFinishNow";
                break;
            case troopsDEFFinishNow:
                retval = "troopsDEFFinishNow";
                break;
            case buildingATKFinishNow:
                retval = "buildingATKFinishNow";
                break;
            case buildingDEFFinishNow:
                retval = "buildingDEFFinishNow";
                break;
            case troopsTotal:
                retval = "troopsTotal";
                break;
            case buildingsTotal:
                retval = "buildingsTotal";
                break;
            case builderBought:
                retval = "builderBought";
                break;
            case totalSpentOnChests:
                retval = "totalSpentOnChests";
                break;
            case buildingATKInstant:
                retval = "buildingATKInstant";
                break;
            case buildingDEFInstant:
                retval = "buildingDEFInstant";
                break;
            case PreBattleTrainAll:
                retval = "PreBattleTrainAll";
                break;
            case LuckyCoinWheelRoll:
                retval = "LuckyCoinWheelRoll";
                break;
        }

        return retval;
    }

}
