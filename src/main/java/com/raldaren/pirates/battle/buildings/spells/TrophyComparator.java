/*
 * A raw Comparator that orders collectible prizes by the trophyGroup of their static collectible
 * data, looked up by serial number. Any null entry, serial, data record or group makes the pair
 * compare as equal, so such items keep their relative order under a stable sort.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.raldaren.pirates.perets.Models.User.Profile.CollectibleIndexAmount;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Perets;

import java.util.Comparator;

class TrophyComparator implements Comparator {
    final ChestRewardGroup owner;
    TrophyComparator( ChestRewardGroup owner ) { this.owner =owner; }
    public int compareAmounts( CollectibleIndexAmount a, CollectibleIndexAmount b ) {
        int compareResult = 0;

        if( a != null && a.serialNumber != null && b != null && b.serialNumber != null )
        {
            // StaticCollectiblesListData and its result must already be loaded; only the items,
            // their serials and the lookups are null-checked.
            CollectiblesDataModel d1 = Perets.StaticCollectiblesListData.result.getBySerial( a.serialNumber );
            CollectiblesDataModel d2 = Perets.StaticCollectiblesListData.result.getBySerial( b.serialNumber );

            if( d1 != null && d1.trophyGroup != null && d2 != null && d2.trophyGroup != null )
            {
                compareResult = d1.trophyGroup.compareTo( d2.trophyGroup );
            }
        }

        return compareResult;
    }
    public int compare(Object a, Object b) {
        // Raw-type bridge: an element that is not a CollectibleIndexAmount makes the cast throw
        // ClassCastException.
        return compareAmounts((CollectibleIndexAmount) a,(CollectibleIndexAmount) b );
    }
}
