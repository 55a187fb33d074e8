/*
 * Adapts the platform KeepScreenListener to Android by posting runnables that add or clear
 * FLAG_KEEP_SCREEN_ON to the activity's UI thread, where window flags must be changed.
 */
package com.raldaren.pirates;

import com.raldaren.pirates.platform.KeepScreenListener;
import com.raldaren.pirates.assets2.ActionRunnable;

public class KeepScreenOnListener implements KeepScreenListener {
    AndroidStarter activity;

    public KeepScreenOnListener(AndroidStarter activity) {
        this.activity = activity;
    }

	@Override
	public void clearKeepScreenOn()
	{
		// With no activity the request is dropped without any effect.
		if(activity != null)
		{
			activity.runOnUiThread(new ActionRunnable(new ClearKeepScreenOnRunnable(this)));
		}
	}

    @Override
    public void setKeepScreenOn()
    {
        if(activity != null)
        {
            activity.runOnUiThread(new ActionRunnable(new SetKeepScreenOnRunnable(this)));
        }
    }

}
