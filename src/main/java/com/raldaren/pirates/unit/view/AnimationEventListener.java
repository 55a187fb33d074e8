package com.raldaren.pirates.unit.view;

import com.b.a.q;
import com.b.a.x;

class AnimationEventListener implements q {
	final WarriorView owner;

	AnimationEventListener(WarriorView warriorView) {
		this.owner = warriorView;
	}

	@Override
	public void a(int trackIndex){}
	
	@Override
	public void a(int trackIndex, int loopCount) {
	}
	
	@Override
	public void a(int trackIndex, x e) {
		// Only the "Attack" and "Shoot" events trigger a hit. All other event names are ignored.
		if (e.toString().equals("Attack")||
				e.toString().equals("Shoot")) {
			
			this.owner.unit.attackTarget();
		}
	}

	@Override
	public void b(int trackIndex) {
	}
	
}
