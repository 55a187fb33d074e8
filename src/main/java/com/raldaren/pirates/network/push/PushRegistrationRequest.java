package com.raldaren.pirates.network.push;

/**
 * A push registration id and the device it was registered on.
 */
public class PushRegistrationRequest
{
	final String deviceInfo;
	final String registrationId;

	public PushRegistrationRequest(String deviceInfo, String registrationId)
	{
		this.deviceInfo = deviceInfo;
		this.registrationId = registrationId;
	}
}
