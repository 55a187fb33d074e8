/*
 * Reads chest contents from the static chest table in Perets, indexed by chest level and then
 * arena: card totals per rarity and min/max gold and gem amounts. Resource lookups share one
 * helper that null-checks every step of the chain and yields 0 when any step is missing.
 */
package com.raldaren.pirates.rewards;

import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.perets.Perets;

import java.util.Locale;

public class ChestRewards
{

    public static int getCardCount(int level, int arena, ChestRarity rarity)
    {
        int count = 0;

        // Tutorial chests share row 0 of the chest table; the parameter is overwritten only
        // locally.
        if (level == ChestLevel.TUTORIAL.getSerialNumber())
        {
            level = 0;
        }

        // Card lists are keyed by the lower-case rarity name, e.g. EPIC becomes "epic"; a fixed
        // English locale keeps the key the same whatever the device locale is.
        String key = rarity.toString().toLowerCase(Locale.ENGLISH);
        if (Perets.StaticChestsListData.result.data.get(level).arenas.get(arena).cards.get(key) != null)
        {
            // Adds up every number in the rarity's list; a missing key leaves the count at 0.
            for (int i = 0; i < Perets.StaticChestsListData.result.data.get(level).arenas.get(arena).cards.get(key).size(); i++)
            {
                count += Perets.StaticChestsListData.result.data.get(level).arenas.get(arena).cards.get(key).get(i).intValue();
            }
        }

        return count;
    }

    public static long getMinGold(int level, int arena)
    {
        return getResourceValue(level, arena, "gold", 0);
    }

    /**
     * MaxOrMin is the index into the resource's value list: the public getters pass 0 for the
     * minimum and 1 for the maximum.
     */
    private static long getResourceValue(int level, int arena, String type, int MaxOrMin)
    {
        if (level == ChestLevel.TUTORIAL.getSerialNumber())
        {
            level = 0;
        }

        return Perets.StaticChestsListData != null && Perets.StaticChestsListData.result != null && Perets.StaticChestsListData.result.data != null &&
               Perets.StaticChestsListData.result.data.get(level) != null && Perets.StaticChestsListData.result.data.get(level).arenas != null &&
               Perets.StaticChestsListData.result.data.get(level).arenas.get(arena) != null &&
               Perets.StaticChestsListData.result.data.get(level).arenas.get(arena).resources != null &&
               Perets.StaticChestsListData.result.data.get(level).arenas.get(arena).resources.get(type) != null &&
               Perets.StaticChestsListData.result.data.get(level).arenas.get(arena).resources.get(type).get(MaxOrMin) != null
            ? Perets.StaticChestsListData.result.data.get(level).arenas.get(arena).resources.get(type).get(MaxOrMin).longValue()
            : 0;
    }

    public static long getMaxGold(int level, int arena)
    {
        return getResourceValue(level, arena, "gold", 1);
    }

    public static long getMinGems(int level, int arena)
    {
        return getResourceValue(level, arena, "gems", 0);
    }

    public static long getMaxGems(int level, int arena)
    {
        return getResourceValue(level, arena, "gems", 1);
    }
}
