/*
 * Defines the kinds of placeable or battle items and converts between them and WarriorType, and
 * builds their icons from TextureCache. getBuildingType and getWarriorType are mirror switches:
 * every constant that getWarriorType maps to a WarriorType maps back to itself through
 * getBuildingType, though several pairs use different names, such as commander and captain or tank
 * and marauder. The two directions fall back differently: an unmatched WarriorType becomes pirate,
 * while an unmatched BuildingType becomes null. Icon lookups go through the static TextureCache,
 * with demolitionists used as the fallback icon.
 */
package com.raldaren.pirates.perets.Models.User;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.assets2.TextureCache;

public enum BuildingType {
    /**
     * fortress, fortressArrows, fortressCatapults and catapultFired have no case in
     * getWarriorType, so converting any of them yields null rather than a warrior.
     */
    fortress,
    fortressArrows,
    fortressCatapults,
    catapultFired,
    commander,
    pirate,
    buccaneer,
    tank,
    mage,
    /**
     * goldCollector, foodCollector, gemsMiner and empty also have no case in getWarriorType, so
     * callers converting them must handle a null result.
     */
    goldCollector,
    foodCollector,
    gemsMiner,
    empty,
    elephant,
    horseman,
    antiTank,
    crabs,
    skeletons,
    specialsFireball,
    specialsFreeze,
    specialsDestroyer,
    mermaid,
    turtle,
    shark,
	squid,
	cannoneer,
	hammerhead,

    /**
     * demolitionists doubles as the fallback picture in getBuildingIcon for any constant whose own
     * region is missing from TextureCache.
     */
    demolitionists,
    sharpshooter,
    medusa,

    /**
     * Each spawner maps to the WarriorType spawner of the same name in both conversion methods.
     */
    crabSpawner,
    pirateSpawner,
    buccaneerSpawner,
    skeletonSpawner,

    /**
     * The air units and the constants from anvil to lieutenant keep the same name on both sides of
     * the conversion, so adding a new one needs a matching case in both switches.
     */
    airBaloon,
    airDragon,
    blimp,
    eagle,
    earthDragon,
    engineer,
    fireDragon,
    flyingBomb,
    iceDragon,
    anvil,
    hellFire,
    blizzard,
    tarJar,
    parrot,
    flare,
    lieutenant,
    
    /**
     * tower has no WarriorType case either, so getWarriorType returns null for it.
     */
    tower,
    /**
     * The semicolon ends the constant list, which Java requires before the static methods below.
     */
    ;

    /**
     * Builds a new Image on each call. It chooses the texture from the cache entry for the given
     * type, or from the demolitionists entry when that entry is absent. Only flare uses
     * isFriendly, so, for example, pirate gives the same image whether friendly or not.
     */
    public static Image getBuildingIcon(BuildingType buildingType, boolean isFriendly, int side) {

        final Image buildingImage ;

        // For types that have a region, this lookup runs again in the non-flare branch, so the
        // cache is queried twice for them.
        if( TextureCache.buildingRegion(buildingType) != null ) {
            // Enum equals is identity here, so this branch is taken only for the flare constant.
            // That constant takes its region from buildingRegionOrEnemy with the isFriendly flag.
            if(buildingType.equals(BuildingType.flare))
                buildingImage = new Image(TextureCache.buildingRegionOrEnemy(buildingType, isFriendly));
            else
                buildingImage = new Image(TextureCache.buildingRegion(buildingType));
        }
        else {
            // Stands in for any type that has no cached region, such as fortress if the cache
            // holds none for it, so the caller still receives a non-null Image wrapper.
            buildingImage = new Image(TextureCache.buildingRegion(BuildingType.demolitionists));
        }

        return buildingImage;

    }

    /**
     * Maps a WarriorType to the BuildingType used to place or draw it. A null argument throws
     * NullPointerException when the switch is reached, as Java's enum switch does.
     */
    public static BuildingType getBuildingType(WarriorType warriorType )
    {
        // This starting value is the result for any WarriorType that no case below matches, so an
        // unlisted warrior silently becomes a pirate instead of failing.
        BuildingType newBattleItemType = BuildingType.pirate;

        // Example: captain falls into the first case and returns commander, and
        // getWarriorType(commander) returns captain again.
        switch (warriorType) {
            case captain:
                newBattleItemType = BuildingType.commander;
                break;
            case skeletons:
                newBattleItemType = BuildingType.skeletons;
                break;
            case pirate:
                newBattleItemType = BuildingType.pirate;
                break;
            case buccaneer:
                newBattleItemType = BuildingType.buccaneer;
                break;
            // Six warriors map to differently named buildings: marauder to tank, bombardiers to
            // mage, sea_giant to elephant, bandits to horseman and harpooner to antiTank, with
            // captain to commander above.
            case marauder:
                newBattleItemType = BuildingType.tank;
                break;
            case bombardiers:
                newBattleItemType = BuildingType.mage;
                break;
            case sea_giant:
                newBattleItemType = BuildingType.elephant;
                break;
            case bandits:
                newBattleItemType = BuildingType.horseman;
                break;
            case harpooner:
                newBattleItemType = BuildingType.antiTank;
                break;
            case crabs:
                newBattleItemType = BuildingType.crabs;
                break;

            case specialsFireball:
                newBattleItemType = BuildingType.specialsFireball;
                break;
            case specialsFreeze:
                newBattleItemType = BuildingType.specialsFreeze;
                break;
            // specialsLighting becomes specialsDestroyer. This name mismatch is mirrored in
            // getWarriorType, so the round trip holds.
            case specialsLighting:
                newBattleItemType = BuildingType.specialsDestroyer;
                break;

            case mermaid:
                newBattleItemType = BuildingType.mermaid;
                break;
            case turtle:
                newBattleItemType = BuildingType.turtle;
                break;
            case shark:
                newBattleItemType = BuildingType.shark;
                break;
			case squid:
				newBattleItemType = BuildingType.squid;
				break;
			case cannoneer:
				newBattleItemType = BuildingType.cannoneer;
				break;
			case hammerhead:
				newBattleItemType = BuildingType.hammerhead;
				break;

            case medusa:
                newBattleItemType = BuildingType.medusa;
                break;

            case demolitionists:
                newBattleItemType = BuildingType.demolitionists;
                break;

            case crabSpawner:
                newBattleItemType = BuildingType.crabSpawner;
                break;
            case pirateSpawner:
                newBattleItemType = BuildingType.pirateSpawner;
                break;
            case buccaneerSpawner:
                newBattleItemType = BuildingType.buccaneerSpawner;
                break;
            case skeletonSpawner:
                newBattleItemType = BuildingType.skeletonSpawner;
                break;
            case sharpshooter:
                newBattleItemType = BuildingType.sharpshooter;
                break;

            case anvil:
                newBattleItemType = BuildingType.anvil;
                break;
            case hellFire:
                newBattleItemType = BuildingType.hellFire;
                break;
            case blizzard:
                newBattleItemType = BuildingType.blizzard;
                break;
            case tarJar:
                newBattleItemType = BuildingType.tarJar;
                break;
            case parrot:
                newBattleItemType = BuildingType.parrot;
                break;

            case airBaloon:
                newBattleItemType = BuildingType.airBaloon;
                break;
            case airDragon:
                newBattleItemType = BuildingType.airDragon;
                break;
            case blimp:
                newBattleItemType = BuildingType.blimp;
                break;
            case eagle:
                newBattleItemType = BuildingType.eagle;
                break;
            case earthDragon:
                newBattleItemType = BuildingType.earthDragon;
                break;
            case engineer:
                newBattleItemType = BuildingType.engineer;
                break;
            case fireDragon:
                newBattleItemType = BuildingType.fireDragon;
                break;
            case flyingBomb:
                newBattleItemType = BuildingType.flyingBomb;
                break;
            case iceDragon:
                newBattleItemType = BuildingType.iceDragon;
                break;
            case flare:
                newBattleItemType = BuildingType.flare;
                break;
            case lieutenant:
                newBattleItemType = BuildingType.lieutenant;
                break;


        }

        // Every listed case breaks out of the switch, so exactly one assignment or the default
        // reaches this return.
        return newBattleItemType;
    }

    /**
     * Returns the cached region for catapultFired directly, without wrapping it in an Image and
     * without the demolitionists fallback used by getBuildingIcon.
     */
    public static TextureRegion getCatapultFiredIcon(int side) {
        return TextureCache.buildingRegion(BuildingType.catapultFired);
    }

    /**
     * Inverse of getBuildingType for unit and special types. A null argument throws
     * NullPointerException at the switch.
     */
    public static WarriorType getWarriorType( BuildingType buildingType )
    {
        // null is the result for every constant without a case, namely the fortress variants,
        // catapultFired, the collectors, gemsMiner, empty and tower. Callers must check for it.
        WarriorType item = null;

        switch (buildingType) {
            case commander:
                item = WarriorType.captain;
                break;
            case pirate:
                item = WarriorType.pirate;
                break;
            case buccaneer:
                item = WarriorType.buccaneer;
                break;
            case tank:
                item = WarriorType.marauder;
                break;
            case mage:
                item = WarriorType.bombardiers;
                break;
            case elephant:
                item = WarriorType.sea_giant;
                break;
            case horseman:
                item = WarriorType.bandits;
                break;
            case antiTank:
                item = WarriorType.harpooner;
                break;
            case crabs:
                item = WarriorType.crabs;
                break;

            case specialsFireball:
                item = WarriorType.specialsFireball;
                break;
            case specialsFreeze:
                item = WarriorType.specialsFreeze;
                break;
            // specialsDestroyer maps back to specialsLighting, matching the reverse mapping in
            // getBuildingType.
            case specialsDestroyer:
                item = WarriorType.specialsLighting;
                break;

            case skeletons:
                item = WarriorType.skeletons;
                break;
            case mermaid:
                item = WarriorType.mermaid;
                break;
            case turtle:
                item = WarriorType.turtle;
                break;
            case shark:
                item = WarriorType.shark;
                break;
			case squid:
				item = WarriorType.squid;
				break;
			case cannoneer:
				item = WarriorType.cannoneer;
				break;
			case hammerhead:
				item = WarriorType.hammerhead;
				break;

            case demolitionists:
                item = WarriorType.demolitionists;
                break;
            case sharpshooter:
                item = WarriorType.sharpshooter;
                break;

            case medusa:
                item = WarriorType.medusa;
                break;

            case crabSpawner:
                item = WarriorType.crabSpawner;
                break;
            case pirateSpawner:
                item = WarriorType.pirateSpawner;
                break;
            case buccaneerSpawner:
                item = WarriorType.buccaneerSpawner;
                break;
            case skeletonSpawner:
                item = WarriorType.skeletonSpawner;
                break;

            case anvil:
                item = WarriorType.anvil;
                break;
            case hellFire:
                item = WarriorType.hellFire;
                break;
            case blizzard:
                item = WarriorType.blizzard;
                break;
            case tarJar:
                item = WarriorType.tarJar;
                break;
            case parrot:
                item = WarriorType.parrot;
                break;

            case airBaloon:
                item = WarriorType.airBaloon;
                break;
            case airDragon:
                item = WarriorType.airDragon;
                break;
            case blimp:
                item = WarriorType.blimp;
                break;
            case eagle:
                item = WarriorType.eagle;
                break;
            case earthDragon:
                item = WarriorType.earthDragon;
                break;
            case engineer:
                item = WarriorType.engineer;
                break;
            case fireDragon:
                item = WarriorType.fireDragon;
                break;
            case flyingBomb:
                item = WarriorType.flyingBomb;
                break;
            case iceDragon:
                item = WarriorType.iceDragon;
                break;
            case flare:
                item = WarriorType.flare;
                break;
            case lieutenant:
                item = WarriorType.lieutenant;
                break;

        }

        // Returns null or the single WarriorType assigned by the matching case.
        return item;
    }
}
