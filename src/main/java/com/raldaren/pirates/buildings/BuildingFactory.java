/*
 * Maps a building type to the concrete battle building to construct, passing every new instance
 * the battle screen and tile grid given to this factory along with the caller's flags, world
 * coordinates and card. Several types share one class, and any type without its own case falls
 * through to a troop group.
 */
package com.raldaren.pirates.buildings;

import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.DefenseTileGrid;
import com.raldaren.pirates.battle.buildings.spells.AbstractBuilding;
import com.raldaren.pirates.battle.buildings.spells.CaptainBuilding;
import com.raldaren.pirates.battle.buildings.spells.Catapult;
import com.raldaren.pirates.battle.buildings.spells.DelayedSpellTroop;
import com.raldaren.pirates.battle.buildings.spells.PirateBuilding;
import com.raldaren.pirates.battle.buildings.spells.SpellTroop;
import com.raldaren.pirates.battle.buildings.spells.TroopGroup;
import com.raldaren.pirates.battle.buildings.spells.WarriorSpawner;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;

/**
 * This factory is responsible for creating buildings in the battle
 */
public class BuildingFactory {
    /**
     * Set once in the constructor and handed to every building this factory creates.
     */
    private BattleScreen2 world;
    private DefenseTileGrid settings;

    public BuildingFactory(BattleScreen2 world, DefenseTileGrid settings)
    {
        this.world = world;
        this.settings = settings;
    }

    public AbstractBuilding createBuilding(BuildingType defenseUnitName, boolean invisible, boolean ghost, float worldX, float worldY, CardInDeck card) {
        // A null type yields null rather than a building, so callers must check the result;
        // switching on a null enum would otherwise throw a NullPointerException.
        if (defenseUnitName == null) {
            return null;
        }

        switch (defenseUnitName) {
            case fortressArrows: return new PirateBuilding(world, invisible, ghost, worldX, worldY, settings, card);
            case fortressCatapults: return new Catapult(world, invisible, ghost, worldX, worldY, settings, card);
            case fortress: return new CaptainBuilding(world, invisible, ghost, worldX, worldY, settings);
            case specialsFireball: case specialsFreeze: case specialsDestroyer: case flare: return new SpellTroop(world, invisible, ghost, worldX, worldY, settings, card);
            case crabSpawner: case pirateSpawner: case buccaneerSpawner: case skeletonSpawner: return new WarriorSpawner(world, invisible, ghost, worldX, worldY, settings, card);
            // Towers get no card and receive the spawn coordinates twice: once for the base
            // constructor and once as the fixed position that PositionedTower reports from getX
            // and getY.
            case tower: return new PositionedTower(this, world, invisible, ghost, worldX, worldY, settings, null, worldX, worldY);
            case crabs: return new DelayedSpellTroop(world, invisible, ghost, worldX, worldY, settings, card);

            // Any type not listed above, including any new enum value, becomes a TroopGroup.
            default: return new TroopGroup(world, invisible, ghost, worldX, worldY, settings, card);
        }

    }

    /**
     * Gives the same result as createBuilding for the same arguments; it only forwards the call.
     */
    public AbstractBuilding create(BuildingType defenseUnitName, boolean invisible, boolean ghost, float worldX, float worldY, CardInDeck card) {
        return createBuilding(defenseUnitName, invisible, ghost, worldX, worldY, card);
    }
}
