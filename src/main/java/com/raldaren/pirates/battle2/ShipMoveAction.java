/*
 * Watches a ship sailing to a deploy spot and stops the ship's AI once the move ends. Returning
 * true ends the action.
 */
package com.raldaren.pirates.battle2;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.warriors.WarriorActor;

class ShipMoveAction extends Action {
	final ShipPlacer placer;
	final DeployPoint target;
	final WarriorActor    unit;
	float elapsed;

	ShipMoveAction(ShipPlacer placer, DeployPoint target, WarriorActor unit) {
		this.placer = placer;
		this.target = target;
		this.unit = unit;
	}

	@Override
	public boolean act(float delta) {
		elapsed += delta;

		// The move ends in three cases: the actor is within 25 units of the target on both axes
		// (for example (720, 30) against (715, 25)), it is out of bounds after one second, or four
		// seconds have passed.
		if (Math.abs(this.getActor().getX() - target.position.x) < 25 && Math.abs(this.getActor().getY() - target.position.y) < 25
				|| placer.isOutOfBounds(this.getActor().getX(), this.getActor().getY()) && elapsed > 1F || elapsed > 4F) {
			unit.ai.stop();
			return true;
		} else {
			return false;
		}
	}
}
