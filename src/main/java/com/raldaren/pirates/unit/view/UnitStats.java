/*
 * Holds a unit's live combat numbers and applies damage to them. The numbers are copied from the
 * StatsModel that DataHelper looks up for the unit's warrior type and level. attach must run
 * before any other method: it sets the owning WarriorActor, fetches the model and loads the
 * fields, and until then owner, stats and the Double fields are null. Damage flows from takeDamage
 * through applyHit to applyDamage, which may kill the owner, flash it red and post a
 * UnitHpDepletedEvent on the EventBus.
 */
package com.raldaren.pirates.unit.view;

import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.UnitHpDepletedEvent;
import com.raldaren.pirates.battle.buildings.spells.Projectile;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.perets.Models.StatsModel;
import com.raldaren.pirates.perets.Models.User.DataHelper;
import com.raldaren.pirates.perets.Models.User.OnDeathSpawnee;
import com.raldaren.pirates.perets.Models.WarriorType;

import java.util.ArrayList;

public class UnitStats {
    
   public static String TAG = "CharacterAttributes";

   public Double maxHp;
   public Double hp;
   public Double currentDamage;
   public Double damage;
   public Double damageToBuildings;
   public float attackInterval;
   public Double range;
   public Double detectRange;
   public Double speed;
   public Double stepSize;
   public Double rangeSpeed;
   public Double rangeTravelDistance;
   public Double rangeRadius;
   public Double durationSeconds;
   public boolean isAir;
   public boolean attacksGround;
   public boolean attacksAir;
   public boolean attackingOnlyBuilding;
   public float timeToSpawn;
   public int amountToSpawn;
   public WarriorType spawnWarriorType;
   public boolean dieOnAttack;
   
   public ArrayList<OnDeathSpawnee> afterDeathSpawn;


   StatsModel stats;

   int level;
   WarriorType warriorType;
   WarriorActor owner;


   public UnitStats(WarriorType warriorType, Integer level){
      this.warriorType = warriorType;
      this.level = level;

      // Registers with the EventBus at construction, before attach has loaded any stats.
      EventBus.register(this);
   }


   public void applyDamage(BattleUnit source, Double damage) {
      if(this.owner.stateMachine.getState() != WarriorState.DEAD) {
         // Only positive damage changes hp. For hp 30 and damage 50, hp drops to -20, die is
         // called, the unit flashes red, and the clamp below sets hp to 0.
         if(damage.compareTo(0d) == 1) { // Damage is bigger than zero
            this.hp = this.hp - damage;
            
            if(this.hp <= 0) {
               this.owner.die();
            }
            
            
            this.owner.flashRed();
         }                                      
      
         if(this.hp < 0) {
            this.hp = 0d;
         }
         // This check sits outside the positive-damage test, so it also runs for zero or negative
         // damage while hp is 0 and the state is not DEAD.
         if(this.hp == 0d) {
            EventBus.post(new UnitHpDepletedEvent());
         }
      }
   }

   private void applyHit(Double value, BattleUnit attacker) {
      this.applyDamage(attacker, value);
   }

   public void attach(WarriorActor owner) {
      this.owner = owner;
      this.stats = DataHelper.getStatsByWarriorTypeAndLevel(this.warriorType, this.level);
      this.loadStats();
   }

   public void takeDamage(Projectile projectile) {
      this.applyHit(projectile.getHpValue(), projectile.getOwner());
   }

   /**
    * Inclusive bound: a distance equal to detectRange counts as detected, and isInAttackRange
    * applies the same rule to range.
    */
   public boolean isInDetectRange(float distance) {
      return distance <= this.detectRange;
   }

   public boolean hasHpAbove(Double value) {
      return this.hp > value;
   }

   public void reset() {
      
   }
   
   
   public boolean isInAttackRange(float distanceTo){
      return distanceTo <= this.range;
   }

   /**
    * For hp 25 of 100 this returns 0.25; a negative ratio is clamped to 0.
    */
   public float getHpFraction() {
	   Double frac = this.hp / this.maxHp;
	   if (frac.compareTo(0d) == -1){
		   frac = 0d;
	   }
       return frac.floatValue();
   }


   public void loadStats() {
      this.maxHp = this.stats.hp;
      this.hp = this.maxHp;
      // A missing speed becomes 0; stepSize is a sixth of speed, so speed 120 gives steps of 20.
      this.speed = this.stats.speed != null ? this.stats.speed.doubleValue() : 0.0;
      this.stepSize = this.speed / 6d;
      this.damage = this.stats.dmg;
      this.damageToBuildings = this.stats.dmgBuildings;
      // Without an attack delay in the model, the interval defaults to 2 seconds.
      this.attackInterval = (this.stats.attackDelay == null) ? 2.0f : this.stats.attackDelay.floatValue();
      this.currentDamage = this.damage;
      this.rangeSpeed = this.stats.rangeSpeed;
      this.rangeTravelDistance = this.stats.rangeTravelDistance;
      this.range = this.stats.range;
      this.detectRange = this.stats.detect;
      this.rangeRadius = this.stats.rangeRadius;
      this.isAir = this.stats.isAir;
      this.attacksGround = this.stats.attacksGround;
      this.attacksAir = this.stats.attacksAir;
      this.attackingOnlyBuilding = this.stats.attackingOnlyBuilding;
      this.timeToSpawn = this.stats.timeToSpawn;
      this.amountToSpawn = this.stats.amountToSpawn;
      this.spawnWarriorType = this.stats.spawnWarriorType;
      this.maxSimultaneousSpawnees = this.stats.maxSimultaneousSpawnees;
      this.dieOnAttack = this.stats.dieOnAttack;
      
      // durationSeconds and afterDeathSpawn are overwritten only when the model has a value, so a
      // later loadStats keeps earlier values and a first one leaves them null.
      if(this.stats.durationSeconds != null)
          this.durationSeconds = this.stats.durationSeconds;          
      
      if(this.stats.afterDeathSpawn != null)
         this.afterDeathSpawn = this.stats.afterDeathSpawn;
   }
   
   public int maxSimultaneousSpawnees;
}
