package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.pirates.perets.Models.User.OnDeathSpawnee;

import java.util.ArrayList;

/**
 * Combat stats for one object. Boxed fields may be null; primitives fall back to the defaults
 * shown.
 */
public class StatsModel
{

  public Double hp;

  public boolean dieOnAttack = false;

  public boolean isAir = false;
  public boolean attacksAir = false;

  public boolean attackingOnlyBuilding = false;
  public boolean attacksGround = true;

  public Double dmg;

  public Double detect;

  public Double dmgBuildings;

  public Double attackDelay;

  public Double speed;

  public Double range;

  public Double rangeSpeed;

  public Double rangeTravelDistance;

  public Double rangeRadius;

  public SpecialEffect effect;

  public WarriorType spawnWarriorType;

  public int amountToSpawn;

  public int maxSimultaneousSpawnees;

  /**
   * amount spawned on death of this object (defined in balance)
   */
  public ArrayList<OnDeathSpawnee> afterDeathSpawn;

  public Double durationSeconds;
  public Boolean isPiercing;

  /**
   * Duration after which the object will spawn it's soldiers (defined in balance)
   */
  public float timeToSpawn;

  public boolean shouldBeCountedAtDestroyedPercent = true;

  public float flyingBodyDeltaY = 0;

  public float timeToDie = 0;

  // special items
  public Double specialDmgFactor;
  public Double specialSpeedFactor;
  public Double specialRangeFactor;
  public Double specialDetectFactor;

  /**
   * Creates a clone of this StatsModel.
   * 
   * @return A clone of this StatsModel.
   */
  public StatsModel copy()
  {
    // Deep copy by serialising to JSON and back. afterDeathSpawn becomes a new list, and edits to
    // the copy leave this one untouched. Each call costs a full serialise and parse.
    return GsonHelper.gson().fromJson(GsonHelper.gson().toJson(this), StatsModel.class);
  }

}
