/*
 * Eases the popup title's font scale down toward 1 and ends the action once it reaches 1.
 */
package com.raldaren.pirates.levelup;

class FontShrinkAction extends com.badlogic.gdx.scenes.scene2d.Action {
	final LevelUpPopup popup;

	FontShrinkAction(LevelUpPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean act(float delta) {
		float width = popup.titleBar.getTipLabel().getFontScaleX();

		// Subtracts scale × delta / 0.6, so the scale shrinks by the same fraction each frame: at
		// 60 fps from 5, the first step gives about 4.86.
		float scaleStep = popup.titleBar.getTipLabel().getFontScaleX() - (width * delta) / 0.6f;

		if (scaleStep <= 1.005)
			scaleStep = 1;

		popup.titleBar.getTipLabel().setFontScale(scaleStep);

		return scaleStep == 1f;
	}
}
