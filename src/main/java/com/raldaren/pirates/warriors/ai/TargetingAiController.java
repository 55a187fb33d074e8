/*
 * Controller that follows or attacks a target in range and otherwise advances toward the next map
 * node unless the unit is holding position or locked. Advancing routes through a detour point
 * above or below the field, except when the next node is the side's end node.
 */
package com.raldaren.pirates.warriors.ai;

import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.PvpBattleScreen;

public class TargetingAiController extends AiController {

	private boolean isBlocked() {
		return unit.isHoldingPosition() || unit.isMovementLocked();
	}
	
	@Override
	public boolean update(float dt) {
		if (super.update(dt)) {
			if (isReadyToMove()) {
				if (canAttack()) {
					// Following takes priority; the attack starts only when following is declined,
					// for a lieutenant or a lost target.
					if (!followTarget()) {
						if (!startAttack()) {
							// nothing else to do this tick
						};
					}
				} else {
					if (!isBlocked()) {
						moveToNextNode();
					} else {
						stop();
					}
				}
			}
		}

		return false;
	}

	@Override
	public void moveToNextNode() {
		BattleUnit target = map.getTargetOf(unit);

		float h = map.getBattleField().getHeight();

		final float highX = unit.getPosY() - 40f;

		targetPosition.x = target.getPosX();
		targetPosition.y = target.getPosY();

		// unless heading to the end node, detour above or below the field
		if (target != map.getEndNode(unit.getSide())) {
			// Example: with field height 600, the threshold is 375; a unit at y=300 gives 260, so
			// it aims at y=-120, 100 units toward the node horizontally.
			targetPosition.y = highX < h / 1.6 ? -h * .2f : h * 1.2f;
			targetPosition.x = unit.getPosX() + (target.getPosX() > unit.getPosX() ? 100 : -100);
		}

		moveTo(targetPosition.x, targetPosition.y);
	}

}
