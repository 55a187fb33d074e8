package com.raldaren.pirates;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.raldaren.pirates.network.push.PushRegistrationClient;

/**
 * Push registration at install time, before any login: GcmRegistrationTask registers with GCM and
 * sends the id with the device's info through the registration client.
 */
class InstallHandler
{
	GoogleCloudMessaging gcm;
	Context context;
	String tag;

	PushRegistrationClient getRegistrationClient(Context context)
	{
		return new PushRegistrationClient();
	}
}
