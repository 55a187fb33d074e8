/*
 * Click handler for the level-up home button: it closes the current popup through PopupHelper,
 * then runs the caller's callback if one was given.
 */
package com.raldaren.pirates.levelup;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.screentransition.PopupHelper;

class PopupCloseListener implements AfterMethod {
	final LevelUpPopup popup;
	final AfterMethod callback;

	PopupCloseListener(LevelUpPopup popup, AfterMethod callback) {
		this.popup = popup;
		this.callback = callback;
	}

	@Override
	public void after() {
		PopupHelper.closePopup();
		if (callback != null)
			callback.after();
	}
}
