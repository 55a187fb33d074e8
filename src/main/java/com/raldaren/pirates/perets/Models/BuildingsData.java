package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Models.User.BuildingType;

import java.util.HashMap;

/**
 * All the definitions of all the warrior type upgrades
 */
public class BuildingsData extends VersionedData
{
    public HashMap<BuildingType, BuildingUpgradeData> mapBuildings;

    /**
     * Returns null for a type with no entry in the map.
     */
    public BuildingUpgradeData get(BuildingType warriorType)
    {
        return mapBuildings.get(warriorType);
    }
}
