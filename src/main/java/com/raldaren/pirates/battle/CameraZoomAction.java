/*
 * A timed action that zooms the battle camera in over its duration and, on every update, points
 * the camera at a fixed x offset and at 45% of the stage height.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

class CameraZoomAction extends TemporalAction {
	final BattleScreen2 battle;
	final int offset;

	CameraZoomAction(BattleScreen2 battle, float duration, Interpolation interpolation, int offset) {
		super(duration, interpolation);
		this.battle = battle;
		this.offset = offset;
	}
	
	@Override
	protected void update(float percent) {
		// For an interpolated percent of 0.5 the zoom is 1.0 − 0.3 = 0.7; at percent 1 it reaches
		// 0.4.
		battle.camera.zoom = 1.0f - .6f * percent;
		// The target is set again on every update, so it overrides any target set elsewhere while
		// the action runs.
		battle.camera.setTargetX(offset);
		battle.camera.setTargetY((int) (battle.getStage().getHeight() * .45f));
	}
}
