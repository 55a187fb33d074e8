/*
 * Spawns a wave of soldiers one at a time, and reports the wave finished once every group is spent
 * and the battle has no lower units left. Each group's WarriorsData comes from the given map and
 * is counted down in place. A spawn happens once more than half a second has built up, using
 * offsets that cycle through a shared table. Each spawn also tells the UI controller to start the
 * battle now and plays the type's sound.
 */
package com.raldaren.pirates.waves;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Results.WarriorsData;

import java.util.HashMap;
import java.util.Vector;

public class SoldierWaveActor extends WaveActor {
    protected static int[] spawnOffsets = new int[]{200, 250, 150, 300, 100};
    private int           spawnCount = 0;
    private float         elapsed;
    /**
     * Groups follow HashMap iteration order, which the map does not fix, so the order of types
     * within a wave is not set.
     */
    private Vector<WarriorsData> pendingWarriors = new Vector<>();
    private BattleScreen2 battle;

    public SoldierWaveActor(HashMap<WarriorType, WarriorsData> waves, BattleScreen2 battle) {
        super(battle);

        for (WarriorsData warriorData : waves.values()) {
            this.pendingWarriors.add(warriorData);
        }
        this.battle = battle;
    }

    @Override
    protected void tick(float delta) {
        if (pendingWarriors.isEmpty()) {
            return;
        }
        // elapsed is added after this test, so the first spawn comes on a later frame, once more
        // than 0.5 seconds have built up.
        if (elapsed > 0.5F) {
            elapsed = 0.0F;
            WarriorsData warriorData = pendingWarriors.get(0);
            // A spent group is dropped on an interval of its own, so a group of n soldiers takes n
            // + 1 intervals. A group of 1 spawns once and is removed half a second later.
            if (warriorData.numberOfSoldiers == 0) {
                pendingWarriors.remove(0);
            } else {
                Integer num = warriorData.numberOfSoldiers;
                // Writes into the WarriorsData object itself, which changes the map the caller
                // passed in.
                warriorData.numberOfSoldiers = (warriorData.numberOfSoldiers - 1);
                battle.createUnitActor(
                        warriorData.charType,
                        warriorData.Level,
                        false,
                        false,
                        this.nextOffset(),
                        (int) (battle.getWorldWidth() * 0.7F)
                );

                // Taken from the type of the soldier just spawned.
                final boolean isSpecial = warriorData.charType != null && warriorData.charType.isSpecial();
                battle.getUiController().startBattleNow(isSpecial, true);

                // Crabs use playSound with a 0.2F argument; every other type uses playSimpleSound.
                if (warriorData.charType.equals(WarriorType.crabs)) {
                    PiratesGame.instance.screenCycle.playSound(WarriorType.getSoundByType(warriorData.charType), 0.2F, false);
                } else {
                    PiratesGame.instance.screenCycle.playSimpleSound(WarriorType.getSoundByType(warriorData.charType), false);
                }
            }
        }
        this.elapsed += delta;
    }

    @Override
    protected boolean isFinished() {
        return pendingWarriors.isEmpty() && !battle.hasLowerUnits();
    }

    protected int nextOffset() {
        ++spawnCount;
        // Modulo is the array length, so offsets cycle 200, 250, 150, 300, 100, then 200 again.
        return SoldierWaveActor.spawnOffsets[(spawnCount - 1) % SoldierWaveActor.spawnOffsets.length];
    }
}
