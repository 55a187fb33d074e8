/*
 * Runs the blocking GCM registration off the main thread for PushNotificationsManager, filling its
 * gcm and registrationId fields, sending the id to the server and then storing it with the current
 * app version.
 */
package com.raldaren.pirates.PushNotifications;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.raldaren.pirates.R;

import java.io.IOException;

class RegisterTask extends AsyncTask<Void, Void, String>
{
	final PushNotificationsManager manager;
	
	RegisterTask(PushNotificationsManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	protected String doInBackground(Void... params)
	{
		String msg = "";
		try
		{
			// gcm is still null when registerInBackground is called without register having run
			// first.
			if(manager.gcm == null)
			{
				manager.gcm = GoogleCloudMessaging.getInstance(manager.activity);
			}
			String projectId = manager.activity.getString(R.string.app_id);
			
			manager.registrationId = manager.gcm.register(projectId);
			msg = "Device registered, registration ID=" + manager.registrationId;
			
			manager.sendIdToServer();
			manager.storeRegistrationId(manager.registrationId);
		}
		catch(IOException ex)
		{
			// On IOException nothing is stored, so the next register call finds no id and tries
			// again.
			msg = "Error :" + ex.getMessage();
			Log.e("RegisterTask", msg, ex);
		}
		return msg;
	}
}
