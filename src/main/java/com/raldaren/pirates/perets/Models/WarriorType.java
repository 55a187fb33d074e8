package com.raldaren.pirates.perets.Models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.assets.spine.WarriorTextures;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.User.DataHelper;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Perets;

import java.util.Iterator;
import java.util.Locale;

/**
 * A list all the warrior types in the game, including building and spawning platforms
 * 
 */
public enum WarriorType
{ 
    /**
     * getWarriorData matches these names, case-insensitively, against clientWarriorType, so
     * renaming a constant breaks its data lookup.
     */
    skeletons, pirate, buccaneer, sharpshooter, bombardiers, marauder, bandits, sea_giant, harpooner, crabs, mermaid, cannoneer, squid, hammerhead, shark, medusa, demolitionists, turtle, captain, specialsFireball, specialsFreeze,
    specialsLighting,crabSpawner,pirateSpawner,buccaneerSpawner,skeletonSpawner, airBaloon, airDragon, blimp, eagle, earthDragon, engineer, fireDragon, flyingBomb, iceDragon,
    
    anvil, hellFire, blizzard, tarJar, parrot,
    
    flare,lieutenant;
    
    /**
     * Get sound of warrior entry by warrior type
     * @param type - warrior type
     * @return Sound, or null if the type has no entry sound
     */
    public static Sounds getSoundByType(WarriorType type)
    {
        Sounds sound;
        // A null type throws NullPointerException here, since a switch on an enum cannot take
        // null.
        switch (type)
        {            
            case skeletons:
            {
                sound = Sounds.skeletonsEntry;
                break;
            }
            case pirate:
            {
                sound = Sounds.piratesEntry;
                break;
            }
            case buccaneer:
            {
                sound = Sounds.buccaneerEntry;
                break;
            }            
            case sharpshooter:
            {
                sound = Sounds.archerEnter;
                break;
            }
                        
            case bombardiers:
            {
                sound = Sounds.bombardierEntry;
                break;
            }
            
            case marauder:
            {
                sound = Sounds.marauderEntry;
                break;
            }
            
            case bandits:
            {
                sound = Sounds.banditsEntry;
                break;
            }
            case sea_giant:
            {
                sound = Sounds.seaGiantEntry;
                break;
            }            
            case harpooner:
            {
                sound = Sounds.harpoonerEntry;
                break;
            }
            
            case crabs:
            {
                sound = Sounds.crabsEntry;
                break;
            }
                       
            case cannoneer:
            {
                sound = Sounds.cannoneerEntry;
                break;
            }
            
            case demolitionists:
            {
                sound = Sounds.demolitionistsEntry;
                break;
            }           
            
            case turtle:
            {
                sound = Sounds.turtleEntry;
                break;
            }          
            
            case specialsFireball:
            // Freeze shares the fireball sound.
            case specialsFreeze:
            {
                sound = Sounds.fireBall;
                break;
            }
            
            case specialsLighting:
            {
                sound = Sounds.lighting;
                break;
            }      
            
            case parrot:
            {
                sound = Sounds.parrotEntry;
                break;
            }               
            case engineer:
            {
                sound = Sounds.engineerEntry;
                break;
            }        
            
            case fireDragon:
            {
                sound = Sounds.dragonEntry;
                break;
            }
            // Every other type, including spawners and all dragons but fireDragon, has no entry
            // sound, so callers must handle null.
            default:
            {
                sound = null;
                break;
            }
            
        }
    
        return sound;
    }
    
    /**
     * Get the data of a warrior
     * @param type - warrior type
     * @return the matching collectible data, or null if none matches
     */
    public static CollectiblesDataModel getWarriorData(WarriorType type)
    {
        // Linear scan of the shared static list; if two entries match, the first one in list order
        // is returned.
        Iterator<CollectiblesDataModel> iterator = Perets.StaticCollectiblesListData.result.data.iterator();
        while (iterator.hasNext())
        {
            CollectiblesDataModel warriorData = iterator.next();
            // Locale.ENGLISH keeps lowercasing independent of the device locale, where for example
            // Turkish would change how "I" lowercases. A null type or clientWarriorType throws
            // here.
            if(warriorData.clientWarriorType.toLowerCase(Locale.ENGLISH).equals(type.toString().toLowerCase(Locale.ENGLISH)))
            {
               return warriorData;
            }
        }
        return null;
    }
    
    /**
     * Get the icon of the warrior
     * @param type - warrior type
     */
    public static TextureRegion getWarriorHeadIcon(WarriorType type)
    {      
        return WarriorTextures.getRegion(type, 1);
    }

    /**
     * If a warrior is a flying type
     * @param warriorType - warrior type
     */
    public static boolean isFlyingType(WarriorType warriorType) {
        // Reads isAir from the first building entry only, so all entries for this building type
        // are assumed to agree.
        return Perets.StaticBuildingsData.get(BuildingType.getBuildingType(warriorType)).get(0).warriorStats.isAir;
    }

    /**
     * If a warrior is a building, get the type of the spawnee
     */
    public WarriorType getTypeSpawnee() {
    	return DataHelper.getSpawneeTypeOf(this);
    }
    
    /**
     * If this warrior spawns other warriors (medusa excluded) - return true. Otherwise false
     */
    public boolean isSpawnerBuilding() {

    	// Medusa has a spawnee but is still not counted as a spawner building.
    	return getTypeSpawnee() != null && !this.equals(medusa);
	}
    
    /**
     * Checks if the warrior type is a special
     */
    public boolean isSpecial()
    {
    	// Eight fixed types count as specials; a new special type must be added here by hand.
    	return this.equals(WarriorType.specialsLighting) || this.equals(WarriorType.specialsFireball) || this.equals(WarriorType.specialsFreeze) || this.equals(WarriorType.flare) || this.equals(WarriorType.anvil) || this.equals(WarriorType.hellFire) || this.equals(WarriorType.tarJar) || this.equals(WarriorType.blizzard);
    }
}
