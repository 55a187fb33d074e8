/*
 * Plays a short press animation on a ButtonGame after a touch is released and blocks input until
 * it ends. On touch-up the button is made untouchable, shrinks and darkens, then grows and
 * brightens back, and finally a ButtonGameEnableAction makes it touchable again. Child actors get
 * the same shrink and darken pulse but play no part in re-enabling.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.ButtonGame;

/**
 * default ButtonGame button touch up listener
 */
final class ButtonGamePressListener extends ActorGestureListener {
	final ButtonGame button;

	ButtonGamePressListener(ButtonGame button) {
		this.button = button;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		// Disabled first so that taps during the animation cannot restart it;
		// ButtonGameEnableAction undoes this at the end of the sequence.
		this.button.setTouchable(Touchable.disabled);
		// Copies are needed because getColor returns the actor's live color, which the color
		// actions change in place.
		Color original = new Color(this.button.getColor());
		Color damaged = new Color(this.button.getColor());
		// Each RGB channel is lowered by 0.25; for example, white (1,1,1) animates to
		// (0.75,0.75,0.75) and back.
		damaged.r -= 0.25f;
		damaged.g -= 0.25f;
		damaged.b -= 0.25f;
		// Timing: 0.1s shrink and darken, 0.1s restore, a 0.01s pause, then re-enable, so input is
		// blocked for about 0.21s.
		this.button.addAction(Actions.sequence(
				Actions.parallel(Actions.scaleBy(-0.1f, -0.1f, 0.1f), Actions.color(damaged, 0.1f)),
				Actions.parallel(Actions.scaleBy(0.1f, 0.1f, 0.1f), Actions.color(original, 0.1f)),
				Actions.delay(0.01f),
				
				new ButtonGameEnableAction(this)
		
		));
		// Children are recoloured from their own current colors, so each returns to its own tint
		// rather than the button's.
		for(Actor a : this.button.getChildren()) {
			original = new Color(a.getColor());
			damaged = new Color(a.getColor());
			damaged.r -= 0.25f;
			damaged.g -= 0.25f;
			damaged.b -= 0.25f;
			a.addAction(Actions.sequence(
					Actions.parallel(Actions.scaleBy(-0.1f, -0.1f, 0.1f), Actions.color(damaged, 0.1f)),
					Actions.parallel(Actions.scaleBy(0.1f, 0.1f, 0.1f), Actions.color(original, 0.1f))
			));
		}
	}
}
