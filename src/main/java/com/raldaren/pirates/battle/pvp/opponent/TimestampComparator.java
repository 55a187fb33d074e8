/*
 * Sorts battle actions by ascending timestamp. QueuedOpponent uses it to order its action queues.
 */
package com.raldaren.pirates.battle.pvp.opponent;

import com.raldaren.pirates.perets.Models.BattleActionModel;

import java.util.Comparator;

/** Orders battle actions by timestamp. */
class TimestampComparator implements Comparator
{
    final QueuedOpponent owner;

    TimestampComparator(QueuedOpponent owner)
    {
        this.owner = owner;
    }

    public int compareTimestamps(BattleActionModel m1, BattleActionModel m2)
    {
        // Negative when m1 is earlier; for example, 1500 against 2000 gives -500.
        return m1.timestamp.intValue() - m2.timestamp.intValue();
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareTimestamps((BattleActionModel) o1, (BattleActionModel) o2);
    }
}
