/*
 * Adds the keep-screen-on flag to the listener activity's window so the display stays on;
 * KeepScreenOnListener.setKeepScreenOn posts it to the UI thread.
 */
package com.raldaren.pirates;

import android.view.WindowManager;

import com.raldaren.pirates.assets2.Action2;

class SetKeepScreenOnRunnable extends Action2
{
	final KeepScreenOnListener owner;

	SetKeepScreenOnRunnable(KeepScreenOnListener owner)
	{
		super();
		this.owner = owner;
	}

	@Override public void run()
	{
		super.run();
        owner.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
