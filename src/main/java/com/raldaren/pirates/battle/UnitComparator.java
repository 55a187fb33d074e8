/*
 * Orders battle units by descending depth, so deeper units come first.
 */
package com.raldaren.pirates.battle;

import com.raldaren.pirates.combat.BattleUnit;
import java.util.Comparator;

/** comparator for battle units **/
class UnitComparator implements Comparator
{
	final BattleScreen2 owner;
	UnitComparator(final BattleScreen2 owner)
	{
		this.owner = owner;
	}
    // sorts by descending depth
    public int compareUnits ( BattleUnit a, BattleUnit b ) {
        // Each depth is truncated to an int before subtracting, so depths 3.2 and 3.9 compare as
        // equal.
        return (int)b.getDepth() - (int)a.getDepth();
    }

    @Override
    public int compare(Object a, Object b)
    {
        return compareUnits((BattleUnit)a,(BattleUnit)b);
    }
}
