package com.raldaren.pirates.platform;

/**
 * Keeps the device's screen from turning off while the game runs, or lets it again.
 */
public interface KeepScreenListener
{
	void setKeepScreenOn();

	void clearKeepScreenOn();
}
