/*
 * A libGDX Timer task that repeats the guest login with the listener's device id; loginAsDevice
 * creates a fresh GuestLoginListener for each attempt.
 */
package com.raldaren.pirates.login;

import com.badlogic.gdx.utils.Timer.Task;

class RetryLoginTask extends Task
{
	final GuestLoginListener listener;
	
	RetryLoginTask(GuestLoginListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void run()
	{
		listener.manager.loginAsDevice(listener.deviceId);
	}
}
