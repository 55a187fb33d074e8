package com.raldaren.pirates.platform;

/**
 * The device's ids and names, and the platform account's OAuth token.
 */
public interface AdsService
{
	String getId();

	String getToken();

	String getDeviceId();

	String getDeviceName();

	String getDeviceModel();
}
