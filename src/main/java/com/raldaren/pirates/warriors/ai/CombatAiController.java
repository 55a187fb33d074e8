/*
 * Controller that only attacks: after the base refresh, a ready unit with a live target in range
 * starts an attack and never moves toward anything.
 */
package com.raldaren.pirates.warriors.ai;

public class CombatAiController extends AiController {
	public CombatAiController() {
		super();
	}

	@Override
	public boolean update(float dt) {
		if (super.update(dt)) {
			if (isReadyToMove()) {
				if (hasTarget()) {
					if (isInRange()) {
						if (!this.startAttack()) {
							// nothing else to do this tick
						};
					}
				}
			}
		}
		return false;
	}
}
