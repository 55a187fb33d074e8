/*
 * A placed spawner that, while unpaused and alive, releases warriors of its stats' spawn type
 * every timeToSpawn seconds, never letting its tracked living spawns exceed maxSimultaneous. It
 * also drains its own health over timeToDie seconds, so it expires even if nothing attacks it.
 * checkPlacement prunes dead units from the spawn list before each batch.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.DefenseTileGrid;
import com.raldaren.pirates.perets.Models.StatsModel;
import com.raldaren.pirates.perets.Models.User.DataHelper;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.warriors.WarriorActor;

import java.util.ArrayList;

public class WarriorSpawner extends TroopGroup {
    private float spawnTimer = 0;
    private int amountToSpawn;
    private int maxSimultaneous;
    private WarriorType spawnType;
    private float timeToSpawn;
    private float timeToDie;
    private ArrayList<BattleUnit> spawnedWarriors = new ArrayList<BattleUnit>();

    public boolean paused = false;

    public WarriorSpawner(BattleScreen2 world, boolean isRight, boolean finisher, float start, float target, DefenseTileGrid gto, CardInDeck card) {
        super(world, isRight, finisher, start, target, gto, card);

        // Loads the spawn stats, from the card's type and level, once construction is done.
        this.onLayout();
    }

    @Override
    protected void onLayout() {
        StatsModel stats = DataHelper.getStatsByWarriorTypeAndLevel(this.getWarriorType(), this.card.getCardLevel());

        this.timeToSpawn = stats.timeToSpawn;
        this.amountToSpawn = stats.amountToSpawn;
        this.spawnType = stats.spawnWarriorType;
        this.maxSimultaneous = stats.maxSimultaneousSpawnees;
        this.timeToDie = stats.timeToDie;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (!paused && this.isAlive() && this.spawnType != null) {
            // The test is strictly greater, and the timer is reduced rather than reset, so
            // leftover time carries into the next interval.
            if (spawnTimer > this.timeToSpawn) {

                int currentUdaCount = checkPlacement();
                // Example: amount 3, a cap of 5 and 4 alive give 1; at 5 or more alive the result
                // is 0 or negative and the loop below does not run.
                int toSpawn = Math.min(this.amountToSpawn, this.maxSimultaneous - currentUdaCount);

                // Spawn warrior
                this.isFacingRight();
                for (int i = 0; i < toSpawn; i++) {
                    // toSpawn is at least 1 inside the loop, so the division is defined; with 2
                    // alive and toSpawn 2, both units get offset 1, x at center + 35, and y rises
                    // by 10 per unit.
                    int offset = (currentUdaCount + i) / toSpawn;
                    // The card level is converted to the matching level of the spawned type.
                    WarriorActor u = new WarriorActor(this.spawnType, Perets.cardProgressionData.convertRarityLevelBetweenTypes(this.getWarriorType(), this.card.getCardLevel(),
                            this.spawnType), this.isRightTeam(), this.isFacingRight(), new Vector2((offset * 5 + 30) * 1 + ((int) this.getX(Align.center)),
                            ((int) this.getY(Align.center)) + (i * 10)), battle, false);
                    battle.addUnit(u, true);
                    u.physics.flashColor(Color.GREEN, 0.5f);
                    spawnedWarriors.add(u);
                }

                spawnTimer -= timeToSpawn;
            }

            // Example: maxHp 1000 and timeToDie 20 drain 50 HP per second.
            takeDamage(getMaxHp() * (delta / this.timeToDie));

            spawnTimer += delta;
        }
    }

    public int checkPlacement() {
        ArrayList<BattleUnit> alives = new ArrayList<BattleUnit>();
        for (BattleUnit u : spawnedWarriors) {
            if (!u.isAlive()) {
                alives.add(u);
            }
        }
        // Dead units are collected first and removed in a second loop, since removing them during
        // the first loop would throw ConcurrentModificationException.
        for (BattleUnit u : alives) {
            spawnedWarriors.remove(u);
        }

        return spawnedWarriors.size();
    }
}
