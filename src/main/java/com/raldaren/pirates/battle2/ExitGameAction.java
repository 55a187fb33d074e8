/*
 * Runs when the quit box is confirmed: it clears and leaves the chat room, requests application
 * exit, then closes the popup.
 */
package com.raldaren.pirates.battle2;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ChatManager;
import com.raldaren.pirates.screentransition.PopupHelper;

class ExitGameAction extends Action2 {
	final ExitConfirmBox dialog;

	ExitGameAction(ExitConfirmBox dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		ChatManager.getInstance().clearRoom();
		ChatManager.getInstance().leaveChat();
		// libGDX schedules the exit rather than stopping at once, so the popup close after it
		// still runs.
		Gdx.app.exit();
		PopupHelper.closePopup();
	}
}
