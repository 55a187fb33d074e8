/*
 * Gesture listener put on the captain building's tap container; each recognised tap runs the base
 * handling, then forwards the event and the stored grid slot to the building's onTap.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.pirates.battle.DefenseTileGrid;

class CaptainTapListener extends ActorGestureListener {
	
	final CaptainBuilding owner;
	final DefenseTileGrid slot;
	CaptainTapListener(CaptainBuilding owner, DefenseTileGrid slot) {
		super();
		this.owner = owner;
		this.slot = slot;
	}
	
	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		super.tap(event, x, y, count, button);
		
		owner.onTap(slot, event);
	}
}
