/*
 * Shows a failed level-start error as a temporary text message; StartLevelListener.onFail posts it
 * to the render thread through Gdx.app.postRunnable.
 */
package com.raldaren.pirates;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.perets.Results.PeretsError;

class ErrorMessageRunnable extends Action2
{
	final StartLevelListener outer;
	final PeretsError	error;

	ErrorMessageRunnable(StartLevelListener outer, PeretsError error)
	{
		super();
		this.outer = outer;
		this.error = error;
	}

	@Override public void run()
	{
		super.run();
		TempTextMessageHelper.showMessage(error.getMessage());
	}
}
