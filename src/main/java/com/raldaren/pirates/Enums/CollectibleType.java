/*
 * Ties each collectible card kind to one warrior type, used in battle, and one building type. The
 * pairing is fixed per constant through the constructor and handed back by the two getters. A
 * third method forwards card-data lookups to the static list in Perets. Constants are grouped as
 * ground units, spawners, air and support units, then specials.
 */
package com.raldaren.pirates.Enums;

import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;

public enum CollectibleType {
    SKELETONS(WarriorType.skeletons,BuildingType.skeletons),
    PIRATES(WarriorType.pirate,BuildingType.pirate),
    BUCCANEER(WarriorType.buccaneer ,BuildingType.buccaneer ),
    SHARPSHOOTER(WarriorType.sharpshooter  , BuildingType.sharpshooter  ),
    /**
     * From here the names on the two sides can differ: BOMBARDIER builds as mage, MARAUDER as
     * tank, BANDIT as horseman, SEA_GIANT as elephant and HARPOONER as antiTank. Read the mapping
     * from the constants, not from the names.
     */
    BOMBARDIER(WarriorType.bombardiers  , BuildingType.mage ),
    MARAUDER(WarriorType.marauder  , BuildingType.tank  ),
    BANDIT (WarriorType.bandits, BuildingType.horseman ),
    SEA_GIANT (WarriorType.sea_giant, BuildingType.elephant ),
    HARPOONER (WarriorType.harpooner , BuildingType.antiTank ),
    CRABS (WarriorType.crabs, BuildingType.crabs ),
    MERMAID (WarriorType.mermaid, BuildingType.mermaid ),
    CANNONEER (WarriorType.cannoneer, BuildingType.cannoneer ),
    SQUID (WarriorType.squid, BuildingType.squid ),
    HAMMERHEAD (WarriorType.hammerhead, BuildingType.hammerhead ),
    SHARK (WarriorType.shark, BuildingType.shark),
    MEDUSA (WarriorType.medusa, BuildingType.medusa ),
    DEMOLITIONISTS(WarriorType.demolitionists, BuildingType.demolitionists ),
    TURTLE (WarriorType.turtle, BuildingType.turtle ),
    
    /**
     * Each spawner collectible maps to its own spawner warrior type and spawner building type.
     */
    PIRATES_SPAWN (WarriorType.pirateSpawner, BuildingType.pirateSpawner),
    CRABS_SPAWN(WarriorType.crabSpawner, BuildingType.crabSpawner),
    BUCCANEERS_SPAWN(WarriorType.buccaneerSpawner, BuildingType.buccaneerSpawner),
    SKELETONS_SPAWN(WarriorType.skeletonSpawner, BuildingType.skeletonSpawner),
    
    AIRBALOON  ( WarriorType.airBaloon , BuildingType.airBaloon   ) ,
    AIRDRAGON  ( WarriorType.airDragon , BuildingType.airDragon   ) ,
    BLIMP  ( WarriorType.blimp , BuildingType.blimp   ) ,
    EAGLE  ( WarriorType.eagle , BuildingType.eagle   ) ,
    EARTHDRAGON  ( WarriorType.earthDragon , BuildingType.earthDragon   ) ,
    ENGINEER  ( WarriorType.engineer , BuildingType.engineer   ) ,
    FIREDRAGON  ( WarriorType.fireDragon , BuildingType.fireDragon   ) ,
    FLYINGBOMB  ( WarriorType.flyingBomb , BuildingType.flyingBomb   ) ,
    ICEDRAGON  ( WarriorType.iceDragon , BuildingType.iceDragon   ) ,
    PARROT_PAIR  ( WarriorType.parrot , BuildingType.parrot   ) ,
    LIEUTENANT  ( WarriorType.lieutenant , BuildingType.lieutenant   )  ,
    
    
    /**
     * THUNDERSTORM pairs the specialsLighting warrior type with the specialsDestroyer building
     * type. GIANT_BOMB likewise pairs with specialsFireball, not a bomb-named type.
     */
    THUNDERSTORM (WarriorType.specialsLighting , BuildingType.specialsDestroyer  ) ,
    FREEZE_TRAP (WarriorType.specialsFreeze , BuildingType.specialsFreeze  ) ,
    GIANT_BOMB (WarriorType.specialsFireball , BuildingType.specialsFireball  ) ,
    TAR_JAR (WarriorType.tarJar , BuildingType.tarJar  ) ,
    HELL_FIRE (WarriorType.hellFire , BuildingType.hellFire  ) ,
    BLIZZARD (WarriorType.blizzard , BuildingType.blizzard  ) ,
    ANVIL(WarriorType.anvil,BuildingType.anvil),
    FLARE(WarriorType.flare,BuildingType.flare);



    /**
     * Package-private and assigned only in the constructor below, once per constant.
     */
    WarriorType warriorType;
    BuildingType buildingType;

    CollectibleType(WarriorType warriorType, BuildingType buildingType){
        this.warriorType = warriorType;
        this.buildingType = buildingType;

    }

    /**
     * 
     * conversion method to get building type by collectible type
     */
    public BuildingType getBuildingTypeByCollectibleType(){
        return buildingType;
    }

    /**
     * Uses only the argument, never this constant. For example,
     * SHARK.getCardByCollectibleType(MERMAID) asks the Perets list for the mermaid card.
     */
    public CollectiblesDataModel getCardByCollectibleType(CollectibleType type){
    	return Perets.StaticCollectiblesListData.getCardByCollectibleType(type);
    }
    
    /**
     * 
     * conversion method to get warrior type by collectible type
     */
    public WarriorType  getWarriorTypeByCollectibleType(){
        return warriorType;
    }

}
