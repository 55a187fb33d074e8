/*
 * Scene2d action that makes a pressed ButtonGame touchable again once its press animation has run.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * buttonGame action, enable button on animation finish
 */
class ButtonGameEnableAction extends Action {
	final ButtonGamePressListener listener;
	ButtonGameEnableAction(ButtonGamePressListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean act(float delta) {
		// Returning true ends the action after this single frame, so the re-enable happens exactly
		// once.
		listener.button.setTouchable(Touchable.enabled);
		return true;
	}
	
}
