/*
 * Starts a soldier wave from a fixed set of four warrior types: skeletons, buccaneers, bandits and
 * crabs.
 */
package com.raldaren.pirates.waves;

import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Results.WarriorsData;

import java.util.HashMap;

public class DefaultWaveActor extends SoldierWaveActor {
    public DefaultWaveActor(BattleScreen2 battle) {
        super(DefaultWaveActor.createDefaultWarriors(), battle);
    }

    /**
     * Builds a new map and new WarriorsData on each call. SoldierWaveActor counts soldiers down on
     * these objects, so a shared set would start empty the second time.
     */
    private static HashMap<WarriorType, WarriorsData>  createDefaultWarriors() {
        HashMap<WarriorType, WarriorsData> defaultWarriors = new HashMap<>();
        defaultWarriors.put(WarriorType.skeletons, new WarriorsData(1, 1, WarriorType.skeletons));
        defaultWarriors.put(WarriorType.buccaneer, new WarriorsData(2, 1, WarriorType.buccaneer));
        defaultWarriors.put(WarriorType.bandits, new WarriorsData(2, 1, WarriorType.bandits));
        defaultWarriors.put(WarriorType.crabs, new WarriorsData(7, 1, WarriorType.crabs));
        return defaultWarriors;
    }
}
