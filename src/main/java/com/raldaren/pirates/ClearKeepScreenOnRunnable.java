/*
 * Clears the keep-screen-on flag on the listener activity's window;
 * KeepScreenOnListener.clearKeepScreenOn posts it to the UI thread wrapped in an ActionRunnable.
 */
package com.raldaren.pirates;

import android.view.WindowManager;

import com.raldaren.pirates.assets2.Action2;

class ClearKeepScreenOnRunnable extends Action2
{
	final KeepScreenOnListener owner;

	ClearKeepScreenOnRunnable(KeepScreenOnListener owner)
	{
		super();
		this.owner = owner;
	}

	@Override public void run()
	{
		super.run();
		owner.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
