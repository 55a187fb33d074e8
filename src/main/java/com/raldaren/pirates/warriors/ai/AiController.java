/*
 * Per-tick steering base for a battle unit. attach must run before update, because updateState
 * reads the bound unit and its battle screen to refresh state, velocity, the clock, target and
 * distance, then writes the target back to the unit. Subclasses build decisions from hasTarget,
 * canAttack, isInRange and isTargetLost, then act through moveTo, followTarget, startAttack,
 * moveToNextNode or stop. The moving flag set by startAttack makes later ticks keep the current
 * target while it is alive instead of asking the map for a new one.
 */
package com.raldaren.pirates.warriors.ai;

import com.badlogic.gdx.math.Vector2;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.unit.view.WarriorState;

public class AiController {

	/**
	 * Configured time the AI takes for a decision
	 */
	public static final float decisionTime = GameConfig.getInstance().AI_TIME_FOR_DECISION;

	BattleUnit unit;
	BattleScreen2 map;

	// Current state of the warrior
	protected BattleUnit target;
	protected WarriorState state;
	protected float distance;
	protected float velocity;
	float delay = 0f;

	public float timeout = 0f;;
	protected boolean moving = false;
	protected boolean pathing = false;

	private boolean active = true;

	public float time = 0f;


	Vector2 targetPosition = new Vector2();
	public void moveTo(float x, float y) {
		targetPosition.set(x, y);
		// Example: a unit at x=100 told to go to x=500 is 400 away, more than 270, so it keeps its
		// base y.
		if (Math.abs(targetPosition.x - unit.getPosX()) > 270)
		{
			// prevent y movements if x movement is just a part of going to the next node
			targetPosition.y = unit.getBaseY();
		}
		setPosition(targetPosition.x, targetPosition.y);
	}

	public void attach(BattleUnit unit) {
		this.unit = unit;
		this.map = this.unit.getBattleScreen();
	}



	/**
	 * Whether there is a live target within attack range
	 */
	public boolean canAttack() {
		return hasTarget() && isInRange();
	}

	public boolean update(float dt) {
		updateState(dt);
		return true;
	}

	/**
	 * Can this entity move in its current state?
	 */
	public boolean canMove(boolean canMoveInterupted) {
		// A hit unit may move only when the caller allows interrupted moves; attacking, shooting,
		// deflecting, dodging or dead units may never move.
		return ((state != WarriorState.GET_HIT) || canMoveInterupted) 
				&& (state != WarriorState.ATTACK) 
				&& (state != WarriorState.SHOOT_ARROW)
				&& (state != WarriorState.DEFLECT) 
				&& (state != WarriorState.DODGE) 
				&& (state != WarriorState.DEAD) 
				;
	}

	public void updateState(float dt) {
		// state is this controller's copy and is overwritten from the unit on every tick, so the
		// NORMAL assignments below last only until the next update.
		this.state = unit.getStateType();
		this.velocity = unit.getVelocity();

		this.time += dt;

		if (moving)
		{

			if (hasTarget())
			{
				distance = CombatMath.distanceBetween(unit, target);
			}
			else
			{
				// With no live target while moving, a new one is fetched; moving is cleared only
				// if that target is not out of sight.
				target = map.findTargetFor(unit);

				if (hasTarget())
				{
					distance = CombatMath.distanceBetween(unit, target);
					if (!isTargetLost())
					{
						moving = false;
						pathing = false;
						state = WarriorState.NORMAL;
					}
				}
				else
				{
					moving = false;
					pathing = false;
					distance = 0f;
					state = WarriorState.NORMAL;
				}
			}

		}
		else
		{
			// When not moving, the target is looked up again every tick, and distance is 0 without
			// a live one.
			target = map.findTargetFor(unit);

			if (target == null || !hasTarget())
			{
				distance = 0f;
			}
			else
			{
				distance = CombatMath.distanceBetween(unit, target);
			}
		}

		unit.setTarget(target);

	}

	public void setPosition(float x, float y) {
		targetPosition.set(x, y);
		unit.moveTowards(targetPosition, true);
	}

	public boolean isReadyToMove() {
		// Passes false, so a unit being hit waits; the map must also report the battle as locked.
		return canMove(false) && map.isBattleLocked();
	}

	@Deprecated
	public void disable() {
		active = false;
	}

	public boolean hasTarget() {
		return target != null && target.isAlive();
	}

	public boolean isInRange() {
		// A hero target counts as in range at any distance.
		return (target != null && target.isHero() ? true : unit.isInAttackRange(distance));
	}

	protected boolean isTargetLost() {
		// A hero target or a null target is never considered lost.
		return unit.isOutOfSight(distance) && (target != null && !target.isHero());
	}

	public boolean followTarget() {
		// Lieutenants never follow; true means a move toward the target's base line was issued.
		if (!isTargetLost() && target != null  && !unit.getType().equals(WarriorType.lieutenant)) {
			moveTo(target.getPosX(), target.getBaseY());
			return true;
		}

		return false;
	}

	/**
	 * Attack current target
	 */
	public boolean startAttack() {
		// Refuses while an arrow shot is in progress and clears the moving flags when there is no
		// live target.
		if(state==WarriorState.SHOOT_ARROW)
			return false;
		if (!hasTarget()) {
			moving = false;
			pathing = false;
			return false;
		}

		if(unit.isMoving())
			unit.stopMoving();
		unit.setTarget(target);
		unit.attack(target);

		moving = true;
		pathing = true;
		// pathing was just set, so the decision clock always restarts at 0 here.
		time = (pathing) ? 0 : time;

		return pathing;
	}

	/**
	 * Move the entity to its next node/position in the map of players
	 */
	public void moveToNextNode() {
		// Walks to the unit's next map node at that node's base y, through moveTo's horizontal
		// clamp.
		BattleUnit node = map.getTargetOf(unit);
		moveTo(node.getPosX(), node.getBaseY());
	}

	public void stop() {
		unit.stopMoving();
	}
}
