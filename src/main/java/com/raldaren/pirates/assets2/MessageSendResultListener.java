/*
 * Reports the outcome of sending a chat message. A false result shows a try-again notice, a
 * transport failure shows a communication error notice, and a true result shows nothing.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class MessageSendResultListener implements IPeretsActionCompleteListener
{
	final ChatManager owner;

	MessageSendResultListener(ChatManager owner) {
		super();
		this.owner = owner;
	}

	public void handleResult(BooleanResult result) {
		if (!result.result) {
			TempTextMessageHelper.showMessage("Something went wrong, Try again later.");
		}
	}

	@Override
	public void onComplete(Object result) {
		final BooleanResult result2 = (BooleanResult) result;

		handleResult(result2);
	}

	@Override
	public void onFail(PeretsError error) {
		TempTextMessageHelper.showMessage("Failed to send message (communication error)");
	}
}
