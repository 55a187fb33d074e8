package com.raldaren.pirates.network.push;

import com.raldaren.pirates.perets.PeretsApiConfig;
import com.raldaren.pirates.perets.PeretsRequest;
import com.raldaren.pirates.perets.Results.BooleanResult;

/**
 * Sends a push registration made at install time to the game's server, before any login.
 */
public class PushRegistrationClient
{
	public void sendRegistration(PushRegistrationRequest request)
	{
		PeretsRequest.makeGetRequest(null, BooleanResult.class, PeretsApiConfig.URL_PUSH_NOTIFICATION_REGISTER_ON_INSTALLATION(request.deviceInfo, request.registrationId));
	}
}
