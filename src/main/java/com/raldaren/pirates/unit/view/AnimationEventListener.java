/*
 * Forwards Spine animation events for a WarriorView: an attack or shoot keyframe event makes the
 * owning unit strike its current target, and every other listener callback does nothing.
 */
package com.raldaren.pirates.unit.view;

import com.esotericsoftware.spine.AnimationState.AnimationStateListener;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.Event;

class AnimationEventListener implements AnimationStateListener {
	final WarriorView owner;

	AnimationEventListener(WarriorView warriorView) {
		this.owner = warriorView;
	}

	@Override
	public void start(TrackEntry entry){}
	
	@Override
	public void complete(TrackEntry entry) {
	}
	
	@Override
	public void event(TrackEntry entry, Event e) {
		// The event is matched by its string form, so damage is applied when the animation's
		// keyframe fires.
		if (e.toString().equals("Attack")||
				e.toString().equals("Shoot")) {
			
			this.owner.unit.attackTarget();
		}
	}

	@Override
	public void end(TrackEntry entry) {
	}

	@Override
	public void interrupt(TrackEntry entry) {
	}

	@Override
	public void dispose(TrackEntry entry) {
	}
	
}
