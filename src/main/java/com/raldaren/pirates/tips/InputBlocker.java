/*
 * Listener that marks every event it receives as handled; TipOverlay attaches it to the whole
 * overlay group.
 */
package com.raldaren.pirates.tips;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

class InputBlocker implements EventListener {

	final TipOverlay overlay;
	InputBlocker(TipOverlay overlay) {
		this.overlay=overlay;
	}
	public boolean handle(Event event)
	{		
		return true; // returning true for no pass-through
	}
}
