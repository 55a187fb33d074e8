/*
 * The five treasure kinds, indexed 0–4 by IslandFactory.getTreasureKind in declaration order.
 */
package com.raldaren.pirates.assets;

public enum TreasureKind
{
    TREASURE, MONKEY, INFERNO, FROZEN, SKULL;
}
