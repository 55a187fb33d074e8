package com.raldaren.pirates.combat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.buildings.spells.ArrowProjectile;
import com.raldaren.pirates.battle.buildings.spells.Projectile;
import com.raldaren.pirates.perets.Models.StatsModel;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.unit.view.WarriorActor;
import com.raldaren.pirates.unit.view.WarriorState;
import com.raldaren.pirates.unit.view.WarriorView;

import java.util.ArrayList;

/**
 * Anything on the battlefield that takes part in the fight: warriors, buildings, projectiles and
 * spells. Members that not every kind of unit has are neutral by default (no effect, false, zero or
 * null).
 */
public interface BattleUnit
{
    Actor getActor();

    float getX();

    float getY();

    BattleScreen2 getBattle();

    float getCenterX();

    float getCenterY();

    float getVelocityX();

    float getVelocityY();

    float getAttackSpeed();

    StatsModel getStats();

    ArrayList<BattleUnit> findTargets(ArrayList<BattleUnit> units, float x, float y);

    boolean isAttacking();

    boolean isFriendly();

    boolean isHero();

    boolean isBoss();

    void setTarget(BattleUnit target);

    void walkTo(Vector2 target, boolean facingRight);

    void stopAttacking();

    void addFutureDamage(Double damage);

    default float getHeadY()
    {
        return getActor() != null ? getActor().getY(com.badlogic.gdx.utils.Align.center) : 0;
    }

    default float getLaunchY()
    {
        return getHeadY();
    }

    default float getSightRange()
    {
        return 0f;
    }

    default Image getIcon()
    {
        return null;
    }

    default Image getHitArea()
    {
        return null;
    }

    default WarriorState getStateType()
    {
        return null;
    }

    default WarriorType getWarriorType()
    {
        return null;
    }

    default WarriorType getType()
    {
        return getWarriorType();
    }

    /**
     * Half the actor's width, the radius of a warrior's body (BodyFactory), which
     * CombatMath.distanceBetween takes off: two crews whose bodies touch, one above the other where
     * the distance counts y twice, stand within a melee crew's reach.
     */
    default float getHalfWidth()
    {
        return getActor() != null ? getActor().getWidth() / 2 : 0;
    }

    default float getBarY()
    {
        return getCenterY();
    }

    default float getOffsetY()
    {
        return 0;
    }

    default float getTopOffset()
    {
        return 0;
    }

    default float getHpRatio()
    {
        return getAttackSpeed();
    }

    default float getAnchorX()
    {
        return getCenterX();
    }

    default float getAnchorY()
    {
        return getCenterY();
    }

    default int getDamageBonus(WarriorActor target)
    {
        return 0;
    }

    default int getDamageBonus(WarriorView target)
    {
        return 0;
    }

    default boolean isAttackable()
    {
        return false;
    }

    default boolean isAlive()
    {
        return getStateType() != WarriorState.DEAD;
    }

    default boolean isPlayerOwned()
    {
        return isShowingHpBar();
    }

    default boolean isSelectable()
    {
        return false;
    }

    default boolean isRemovable()
    {
        return false;
    }

    default boolean isLeader()
    {
        return false;
    }

    default boolean isOutpost()
    {
        return false;
    }

    default boolean isRanged()
    {
        return false;
    }

    default boolean isStunned()
    {
        return false;
    }

    default boolean isShowingHpBar()
    {
        return false;
    }

    default boolean isAirborne()
    {
        return false;
    }

    default boolean isGrounded()
    {
        return false;
    }

    default boolean isLocked2()
    {
        return false;
    }

    default boolean isActive()
    {
        return false;
    }

    default boolean isFlare()
    {
        return false;
    }

    default boolean isCapturable()
    {
        return false;
    }

    default boolean isInRangeOf(float range)
    {
        return false;
    }

    default boolean isNearby(float range)
    {
        return false;
    }

    /** Within sight at the given distance; isNearby is the same call. */
    default boolean tickCooldown(float distance)
    {
        return isNearby(distance);
    }

    /** Within attack range at the given distance; isInRangeOf is the same call. */
    default boolean tickSpecial(float distance)
    {
        return isInRangeOf(distance);
    }

    default boolean canTarget()
    {
        return false;
    }

    default boolean canTarget(BattleUnit target)
    {
        return false;
    }

    default boolean canTargetFlying()
    {
        return false;
    }

    default boolean canHitAir()
    {
        return true;
    }

    default boolean isAir()
    {
        return canTarget();
    }

    default boolean canAttackAir()
    {
        return canTargetFlying();
    }

    default boolean canAttackGround()
    {
        return canHitAir();
    }

    default boolean canBeHit()
    {
        return false;
    }

    default boolean canBeAttackedBy(BattleUnit other)
    {
        return other.canTarget() ? canTargetFlying() : canHitAir();
    }

    default void setActive(boolean active)
    {
    }

    default void setStunned(boolean stunned)
    {
    }

    default void addChildActor(Actor actor)
    {
    }

    /** Attacks the target; the next three names are the same call. */
    default void shootArrowAt(BattleUnit target)
    {
        shootAt(target);
    }

    default void shootAt(BattleUnit target)
    {
        aimAndFire(target);
    }

    default void aimAndFire(BattleUnit target)
    {
    }

    /** Contact with another unit's body; the next three names are the same call. */
    default void onAttackedBy(BattleUnit other, long time)
    {
        onHit(other, time);
    }

    default void onHit(BattleUnit other, long time)
    {
        onCollide(other, time);
    }

    default void onCollide(BattleUnit other, long time)
    {
    }

    /** A projectile hit this unit; the next three names are the same call. */
    default void onProjectileHit(Projectile projectile)
    {
        onHit(projectile);
    }

    default void onHit(Projectile projectile)
    {
        onAttacked(projectile);
    }

    default void onAttacked(Projectile projectile)
    {
    }

    default void onHitBy(BattleUnit unit)
    {
    }

    default void onTargetFound(BattleUnit unit)
    {
    }

    default void onChildDied(BattleUnit unit)
    {
    }

    /** A colour flash; the next three names are the same call. */
    default void onHitFlash(Color color, float duration)
    {
        tint(color, duration);
    }

    default void tint(Color color, float duration)
    {
        flash(color, duration);
    }

    default void flash(Color color, float duration)
    {
    }

    default void onSlow(float value)
    {
    }

    /** A freezing hit that lasts the given seconds. */
    default void onScaleChanged(float value)
    {
        freezeFor(value);
    }

    default void applyScale(float scale)
    {
    }

    default void freezeFor(float time)
    {
    }

    default void updateFacing(float value)
    {
    }

    default void onAct(float delta)
    {
    }

    default void update(float delta)
    {
    }

    default void onVictory()
    {
    }

    default void onStart()
    {
    }

    default void onActorAdded(Actor actor)
    {
    }

    default void initBody()
    {
    }

    // Names that callers use for the members above.

    default BattleScreen2 getBattleScreen()
    {
        return getBattle();
    }

    default Actor getAttachedActor()
    {
        return getActor();
    }

    default void addActor(Actor actor)
    {
        addChildActor(actor);
    }

    default float getPosX()
    {
        return getCenterX();
    }

    default float getPosY()
    {
        return getCenterY();
    }

    /** The y a unit is followed to: its centre, from which distances to it are measured. */
    default float getBaseY()
    {
        return getCenterY();
    }

    default float getDepth()
    {
        return getCenterY();
    }

    default float getRadius()
    {
        return getHalfWidth();
    }

    default float getVelocity()
    {
        return getVelocityX();
    }

    default boolean getSide()
    {
        return isFriendly();
    }

    default boolean isRightTeam()
    {
        return isFriendly();
    }

    default boolean isOwnedByPlayer()
    {
        return isShowingHpBar();
    }

    default boolean isOwned()
    {
        return isShowingHpBar();
    }

    /** True for the right-hand team, the one the attacker faces. */
    default boolean isEnemy()
    {
        return isFriendly();
    }

    default boolean isFacingRight()
    {
        return isShowingHpBar();
    }

    default boolean isFlying()
    {
        return isAir();
    }

    default boolean isMoving()
    {
        return isAttacking();
    }

    default boolean isHoldingPosition()
    {
        return isLeader();
    }

    default boolean isMovementLocked()
    {
        return isStunned();
    }

    /** AiController engages a target within sight, and follows it until it is within attack range. */
    default boolean isInAttackRange(float distance)
    {
        return tickCooldown(distance);
    }

    /** Within attack range: AiController stops following the target and attacks it. */
    default boolean isOutOfSight(float distance)
    {
        return tickSpecial(distance);
    }

    default boolean hasAimOffset()
    {
        return getOffsetY() != 0;
    }

    default float getAimOffsetX()
    {
        return 0;
    }

    default float getAimOffsetY()
    {
        return getOffsetY();
    }

    default void addIncomingDamage(Double damage)
    {
        addFutureDamage(damage);
    }

    default void moveTowards(Vector2 target, boolean facingRight)
    {
        walkTo(target, facingRight);
    }

    default void stopMoving()
    {
        stopAttacking();
    }

    default void attack(BattleUnit target)
    {
        shootArrowAt(target);
    }

    default void attachProjectile(ArrowProjectile projectile)
    {
    }

    default boolean isSpawning()
    {
        return false;
    }

    default boolean isAlly()
    {
        return isFriendly();
    }

    default boolean isTower()
    {
        return isOutpost();
    }

    default boolean isShip()
    {
        return false;
    }

    default boolean isHidden()
    {
        return getActor() == null || !getActor().isVisible();
    }

    void setMapped(boolean mapped);

    boolean isMapped();

    default boolean isMirrored()
    {
        return getBattle().isMirrored();
    }
}
