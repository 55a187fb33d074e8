/*
 * Abstract base for battle units built on PhysicsActor, giving neutral defaults for most
 * BattleUnit queries so that subclasses override only what they need. It keeps three flags.
 * blockingUnits decides isFriendly, targetable decides isShowingHpBar, and the stunned flag
 * written by setStunned is what isStunned reports. Hit and attack callbacks are routed into
 * PhysicsActor's own handlers (onHit, onAttacked, shootAt). The cooldown and special ticks
 * delegate to its distance checks.
 */
package com.raldaren.pirates.unit.view;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.buildings.spells.PhysicsActor;
import com.raldaren.pirates.battle.buildings.spells.Projectile;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.perets.Models.StatsModel;
import com.raldaren.pirates.perets.Models.WarriorType;

import java.util.ArrayList;

public abstract class BaseWarriorUnit extends PhysicsActor implements BattleUnit
{
	private boolean selected = false;
	private boolean blocked;
    private boolean targetable;

    /**
     * Stores blockingUnits and targetable after the PhysicsActor superclass has taken the
     * position, velocity, rotation and push direction.
     */
    public BaseWarriorUnit(BattleScreen2 battle, float x, float y, float velocityX, float velocityY, float rotationDegrees, boolean targetable, boolean blockingUnits, boolean pushInverted)
    {
    	super(battle,x,y,velocityX,velocityY,rotationDegrees, pushInverted);    	
        this.blocked = blockingUnits;
        this.targetable = targetable;
    }

    /**
     * Convenience form that starts the unit at rest, with zero velocity and zero rotation.
     */
    public BaseWarriorUnit(BattleScreen2 battle, float x, float y, boolean targetable, boolean blockingUnits, boolean pushInverted)
    {
        this(battle, x, y, 0, 0, 0, targetable, blockingUnits, pushInverted);
    }


    /**
     * getActor returns null in this class, so unless a subclass supplies an actor the centre X is
     * 0.
     */
    @Override
    public float getCenterX()
    {
        return getActor() != null ? getActor().getX(Align.center) : 0;
    }
    
    /**
     * Uses the bottom edge plus 10 units, a point near the feet rather than the visual middle; a
     * bottom at y = 200 gives 210.
     */
    @Override
    public float getCenterY()
    {
        return this.getY(Align.bottom) + 10;
    }

    @Override
    public boolean isRanged()
    {
        return false;
    }

    /**
     * Like getCenterX, this falls back to 0 when there is no actor; getLaunchY reuses this value
     * as the launch point.
     */
    @Override
    public float getHeadY() {
        return getActor() != null ? getActor().getY(Align.center) : 0;
    }

    @Override
    public float getSightRange() {
        return 0f;
    }

    @Override
    public StatsModel getStats() {
        return null;
    }

    @Override
    public boolean isLeader() {
        return false;
    }

    @Override
    public boolean isBoss() {
        return false;
    }

    @Override
    public float getLaunchY() {
        return getHeadY();
    }

    @Override
    public float getVelocityX() {
        return 0;
    }

    @Override
    public float getVelocityY() {
        return 0;
    }

    @Override
    public boolean canTarget()  {
        return false;
    }

    @Override
    public boolean canTargetFlying()
    {
        return false;
    }

    @Override
    public boolean canHitAir()
    {
        return true;
    }

    /**
     * Reports the field written by setStunned, which is named selected here.
     */
    @Override
    public boolean isStunned()
    {
        return selected;
    }

    @Override
    public void setTarget(BattleUnit target)
    {

    }

    /**
     * Delegates to PhysicsActor.isNearby with the frame delta and passes its boolean back
     * unchanged.
     */
    @Override
    public boolean tickCooldown(float delta)
    {
        return isNearby(delta);
    }

    @Override
    public boolean isHero()
    {
        return false;
    }

    /**
     * Delegates to isInRangeOf with the frame delta, in the same way as tickCooldown.
     */
    @Override
    public boolean tickSpecial(float delta)
    {
        return isInRangeOf(delta);
    }

    /**
     * If the attacker can target, the answer is canTargetFlying (false by default); otherwise it
     * is canHitAir (true by default). With these defaults, only attackers whose canTarget is false
     * may attack this unit.
     */
    @Override
    public boolean canBeAttackedBy(BattleUnit unit)
    {
        if(unit.canTarget())
        {
            return canTargetFlying();
        }
        else
        {
            return canHitAir();
        }
    }

    /**
     * A unit built with blockingUnits = true reports itself as not friendly.
     */
    @Override
    public boolean isFriendly()
    {
        return !blocked;
    }

    /**
     * The targetable constructor argument doubles as the hp-bar visibility flag.
     */
    @Override
    public boolean isShowingHpBar()
    {
        return targetable;
    }

    @Override
    public Image getIcon()
    {
        return null;
    }

    @Override
    public WarriorType getType()
    {
        return null;
    }

    @Override
    public int getDamageBonus(WarriorActor target)
    {
        return 0;
    }

    @Override
    public void createImages()
    {

    }

    @Override
    public void initBody()
    {

    }

    @Override
    public ArrayList<BattleUnit> findTargets(ArrayList<BattleUnit> units, float maxDistance, float minDistance) {
        return null;
    }

    @Override
    public void walkTo(Vector2 position, boolean run)
    {

    }

    @Override
    public void addChildActor(Actor actor)
    {

    }

    @Override
    public void stopAttacking()
    {
    }

    public Double getHpValue() {
        return null;
    }

    public boolean isDead()
    {
        return false;
    }

    /**
     * Plain flag stored by setMapped and returned by isMapped; nothing else in this class reads
     * it.
     */
    private boolean mapped;

    @Override
    public void setMapped(boolean mapped)
    {
        this.mapped = mapped;
    }

    @Override
    public boolean isMapped()
    {
        return mapped;
    }

    /**
     * Arrow shots reuse PhysicsActor.shootAt directly.
     */
    @Override
    public void shootArrowAt(BattleUnit target)
    {
        shootAt(target);
    }

    /**
     * Passes the source and damage straight to onHit(source, damage).
     */
    @Override
    public void onAttackedBy(BattleUnit source, long damage)
    {
        onHit(source, damage);
    }

    @Override
    public void addFutureDamage(Double dmg)
    {

    }

    @Override
    public void setStunned(boolean stunned) {
        this.selected = stunned;
    }

    @Override
    public void requestBodyCreation() {
        super.requestBodyCreation();
    }

    @Override
    public void onSlow(float value) {

    }

    @Override
    public void onChildDied(BattleUnit unit) {

    }
    
    /**
     * Projectile hits go to onAttacked; the parameter named center is a projectile, not a
     * coordinate.
     */
    @Override
    public void onHit(Projectile center) {
        onAttacked(center);
    }
    
    @Override
    public void setRotating(boolean rotating) {
        super.setRotating(rotating);
    }

	@Override
	public void onVictory() {
	}

    @Override
    public void destroy()
    {
        super.destroy();
    }

    @Override
    public BattleScreen2 getBattle()
    {
        return this.battle;
    }

    @Override
    public void kill()
    {
        super.kill();
    }

    @Override
    public void die()
    {
        super.die();
    }

    @Override
    public void setPosition (float x, float y) {
        super.setPosition(x, y);
    }

    @Override
    public void setPosition (float x, float y, int alignment) {
        super.setPosition(x, y, alignment);
    }

    @Override
    public boolean isAttackable()
    {
        return false;
    }

    @Override
    public Actor getActor()
    {
        return null;
    }

    @Override
    public WarriorState getStateType()
    {
        return null;
    }

    @Override
    public float getAttackSpeed()
    {
        return 0;
    }

    @Override
    public boolean isAttacking()
    {
        return false;
    }
	
}
