package com.raldaren.pirates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.assets2.ActionRunnable;

/**
 * A change of the device's clock or time zone, handed to the game's thread as a DeviceTimeChangeTask.
 */
class TimeChangeReceiver extends BroadcastReceiver
{
	final TimeChangeListener listener;

	TimeChangeReceiver(TimeChangeListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Gdx.app.postRunnable(new ActionRunnable(new DeviceTimeChangeTask(PiratesGame.instance)));
	}
}
