/*
 * A tower whose reported position is fixed at construction: getX and getY return the stored
 * override coordinates instead of the actor's own position, so moving the actor later does not
 * change where it reports itself.
 */
package com.raldaren.pirates.buildings;

import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.DefenseTileGrid;
import com.raldaren.pirates.battle.buildings.spells.OutpostActor;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;

/**
 * Tower with non-replaceable position
 */
class PositionedTower extends OutpostActor {
    final BuildingFactory factory;
    /**
     * Returned by getX and getY regardless of any later setX, setY or movement actions.
     */
    final float overrideX;
    final float overrideY;

    PositionedTower(BuildingFactory factory, BattleScreen2 world, boolean invisible, boolean ghost, float worldX, float worldY, DefenseTileGrid settings, CardInDeck card, float overrideX, float overrideY) {
        super(world, invisible, ghost, worldX, worldY, settings, card);
        this.factory = factory;
        this.overrideX = overrideX;
        this.overrideY = overrideY;
    }

    @Override
    public float getX() {
        return overrideX;
    }

    @Override
    public float getY() {
        return overrideY;
    }
}
