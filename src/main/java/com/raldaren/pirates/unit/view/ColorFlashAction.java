/*
 * A timed scene2d action that does nothing per frame and, when its duration ends, restores the
 * owning view's tint to its base colour.
 */
package com.raldaren.pirates.unit.view;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

class ColorFlashAction extends TemporalAction {
	final WarriorView owner;
	ColorFlashAction(WarriorView owner, float duration) {
		super(duration);
		this.owner = owner;
	}
	
	@Override
	protected void update(float percent) {}
	
	@Override
	protected void end() {
		super.end();
		this.owner.tint.set(this.owner.baseColor);				
	}		
}
