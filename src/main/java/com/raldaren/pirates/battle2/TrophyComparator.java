/*
 * Orders opponents by newTrophies, highest first.
 */
package com.raldaren.pirates.battle2;

import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;

import java.util.Comparator;

public class TrophyComparator implements Comparator
{
    public  int compareByTrophies(OpponentIdentificationModel opponent1, OpponentIdentificationModel opponent2) {
        // If opponent1 has 300 and opponent2 has 500, the result is 200, which is positive, so
        // opponent1 sorts after opponent2.
        return (int)(opponent2.spartania.resources.newTrophies - opponent1.spartania.resources.newTrophies);
    }

    @Override
    public int compare(Object opponent1, Object opponent2) {
        // Casts both arguments, so every element compared must be an OpponentIdentificationModel.
        return compareByTrophies((OpponentIdentificationModel)opponent1, (OpponentIdentificationModel)opponent2);
    }
}
