/*
 * Fades a nine-patch container in by raising the alpha of a shared Color each frame and applying
 * it to the container until it reaches full opacity.
 */
package com.raldaren.pirates.levelup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NinePatchContainer;

class ColorFadeAction extends Action {

	final LevelUpPopup popup;
	final Color color;
	final NinePatchContainer container;

	ColorFadeAction(LevelUpPopup popup, Color c, NinePatchContainer simplePanel) {
		this.popup = popup;
		this.color = c;
		this.container = simplePanel;
	}

	@Override
	public boolean act(float delta) {
		// Adds delta / 0.6 per frame, so a fade from 0 takes about 0.6 s; alpha snaps to 1 from
		// 0.98 so the exact 1f check can end the action.
		float runningStep = color.a + ((delta * 1f) / 0.6f);
		if (runningStep >= 0.98)
			runningStep = 1;
		color.a = runningStep;
		container.setColor(color);
		return runningStep == 1f;
	}
}
