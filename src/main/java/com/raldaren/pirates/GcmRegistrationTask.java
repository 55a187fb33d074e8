/*
 * Registers the device for Google Cloud Messaging off the main thread, then sends the registration
 * ID with device info to the handler's registration client. The messaging instance is created on
 * first use and stored on the handler, so later runs reuse it.
 */
package com.raldaren.pirates;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.raldaren.pirates.network.push.PushRegistrationRequest;
import com.raldaren.pirates.device.DeviceInfoProvider;

class GcmRegistrationTask extends AsyncTask<Object, Object, Object>
{
	final InstallHandler handler;

	GcmRegistrationTask(InstallHandler handler)
	{
		super();
		this.handler = handler;
	}

	@Override 
	protected Object doInBackground(Object[] params)
	{
		String msg = "";
		try
		{
			if (handler.gcm == null)
			{
				handler.gcm = GoogleCloudMessaging.getInstance(handler.context);
			}
			String regId = handler.gcm.register(handler.context.getString(R.string.app_id));
			msg = "Device registered, registration ID=" + regId;
			DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
			handler.getRegistrationClient(handler.context).sendRegistration(new PushRegistrationRequest(deviceInfoProvider.getDeviceInfo(),regId));
		}
		catch (Exception ex)
		{
			// Any failure, including one while sending the registration, replaces the success
			// message; either message is logged and returned.
			msg = "Error :" + ex.getMessage();
		}
		Log.i(handler.tag,msg);
		return msg;

	}

}
