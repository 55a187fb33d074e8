/*
 * Action that does nothing and reports completion on its first step, for the flare spell's
 * removal.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class FlareDelayAction extends Action {

	final FlareSpell owner;
	
	FlareDelayAction(FlareSpell owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {
		return true;
	}
}
