/*
 * Keeps running gem totals per category, keyed by the categories' `getString` values.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

import java.util.HashMap;

public class GemsLogger {
    public HashMap<String, Long> spent;
    public HashMap<String, Long> gained;

    public GemsLogger()
    {
        spent = new HashMap<>();
        gained = new HashMap<>();
    }

    /**
     * Adds to the existing total for the category, or starts a new total when the key is absent.
     * For example, gaining 5 and then 7 gems from `gemsFromChest` stores 12. The sum is a plain
     * long addition with no overflow check.
     */
    public void addGainedLog(GainedGemsLog source, long amountGained)
    {
        if(gained.keySet().contains(source.getString()))
        {
            gained.put(source.getString(), gained.get(source.getString()) + amountGained);
        }
        else
        {
            gained.put(source.getString(), amountGained);
        }
    }

    /**
     * Works like `addGainedLog`, accumulating into the `spent` map.
     */
    public void addSpentLog(SpentGemsLog destination, long amountSpent)
    {
        if(spent.keySet().contains(destination.getString()))
        {
            spent.put(destination.getString(), spent.get(destination.getString()) + amountSpent);
        }
        else
        {
            spent.put(destination.getString(), amountSpent);
        }
    }
}
