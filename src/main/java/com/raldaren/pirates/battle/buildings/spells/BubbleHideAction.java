/*
 * Last step of the captain's bubble fade-out: hides the explanation bubble, clears its shown flag
 * and finishes in one step.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class BubbleHideAction extends Action {
	final CaptainBuilding owner;
	
	BubbleHideAction(CaptainBuilding owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {
		owner.explanationBubble.setVisible(false);
		owner.bubbleShown = false;
		
		return true;
	}
}
