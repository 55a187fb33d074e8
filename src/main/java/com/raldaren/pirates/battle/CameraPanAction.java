/*
 * A one-shot action that moves the battle camera by an amount scaled to the current zoom, then
 * finishes at once.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;

class CameraPanAction extends Action {
	final BattleScreen2 battle;

	CameraPanAction(BattleScreen2 battle) {
		this.battle = battle;
	}

	@Override
	public boolean act(float delta) {
		// The x term is multiplied by 0.0, so x is always 0 and only y moves, by 0.5 × zoom; at
		// zoom 2 that is 1.0.
		battle.camera.translate(0.0f * battle.getZoom() * battle.camera.direction.z, +0.5f * battle.getZoom());
		return true;
	}
}
