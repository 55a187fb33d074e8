/*
 * Registers the device with Google Cloud Messaging for the PushRegistrar interface and keeps the
 * registration id in preferences, tagged with the app's versionCode. register checks Google Play
 * Services and reuses a stored id when its version matches. Otherwise it starts a RegisterTask,
 * which writes gcm and registrationId back into this object, sends the id to the server and stores
 * it. sendIdToServer sends only while Perets.LoggedInUser is set.
 */
package com.raldaren.pirates.PushNotifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.raldaren.pirates.AndroidStarter;
import com.raldaren.pirates.platform.PushRegistrar;
import com.raldaren.pirates.perets.Perets;

public class PushNotificationsManager implements PushRegistrar
{
	AndroidStarter activity;
	GoogleCloudMessaging gcm;
	String registrationId;
	
	public PushNotificationsManager(AndroidStarter activity)
	{
		this.activity = activity;
	}
	
	private boolean checkPlayServices()
	{
		boolean status = false;
		try
		{
			int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
			if(resultCode != ConnectionResult.SUCCESS)
			{
				if(GooglePlayServicesUtil.isUserRecoverableError(resultCode))
				{
					// A recoverable problem gets the system's error dialog with request code 9000;
					// every failing case, thrown exceptions included, returns false.
					GooglePlayServicesUtil.getErrorDialog(resultCode, activity, 9000).show();
				}
				else
				{
					Log.i("PushNotificationsMgr", "This device is not supported.");
				}
			}
			else
			{
				status = true;
			}
		}
		catch(Exception e)
		{
			Log.e("PushNotificationsMgr", "checkPlayServices error: " + e.getMessage());
		}
		return status;
	}
	
	private SharedPreferences getPreferences()
	{
		// The preferences file is named after AndroidStarter's simple class name and is shared by
		// the code that stores and reads the id.
		return activity.getSharedPreferences(AndroidStarter.class.getSimpleName(), Context.MODE_PRIVATE);
	}
	
	private int getAppVersion()
	{
		try
		{
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			// Failing to find the app's own package is rethrown unchecked, so callers get no
			// fallback version.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	
	/**
	 * Nothing to prepare: the registration waits for register(), once the player is logged in.
	 */
	@Override
	public void init()
	{
	}

	/**
	 * Android shows notifications without asking the player first.
	 */
	@Override
	public boolean isPushAllowed()
	{
		return true;
	}

	@Override
	public void requestPushPermission()
	{
		register();
	}

	@Override
	public void register()
	{
		if(checkPlayServices())
		{
			gcm = GoogleCloudMessaging.getInstance(activity);
			registrationId = getStoredRegistrationId();
			
			// A stored id is reused as is and is not sent to the server from here; only an empty
			// result, from no id or a version change, starts a new registration.
			if(registrationId.isEmpty())
			{
				registerInBackground();
			}
		}
		else
		{
			Log.i("PushNotificationsMgr", "No valid Google Play Services APK found.");
		}
	}
	
	public void storeRegistrationId(String regId)
	{
		final SharedPreferences prefs = getPreferences();
		
		// The id and the versionCode are written together so getStoredRegistrationId can later
		// tell whether the id belongs to the installed build.
		prefs.edit()
				.putString("registration_id", regId)
				.putInt("appVersion", getAppVersion())
				.apply();
	}
	
	@Override
	public void sendIdToServer()
	{
		if(Perets.LoggedInUser != null)
			Perets.sendRegistrationId(registrationId);
		else
		{
			Log.w("PushNotificationsMgr", "Can't send the registration id if the user is not logged in..");
		}
	}
	
	@Override
	public void onStop()
	{
	}
	
	@Override
	public boolean isRegistrationRequired()
	{
		return false;
	}
	
	public String getStoredRegistrationId()
	{
		final SharedPreferences prefs = getPreferences();
		String registrationId = prefs.getString("registration_id", "");
		if(registrationId.isEmpty())
		{
			Log.i("PushNotificationsMgr", "Registration not found.");
			return "";
		}
		// a stored ID only counts for the app version it was registered with
		int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
		int currentVersion = getAppVersion();
		// Example: an id stored under version 12 with the app now at 13 returns "", and register
		// starts a fresh registration. A missing version reads as Integer.MIN_VALUE and also fails
		// the match.
		if(registeredVersion != currentVersion)
		{
			Log.i("PushNotificationsMgr", "App version changed.");
			return "";
		}
		return registrationId;
	}
	
	public void registerInBackground()
	{
		RegisterTask task = new RegisterTask(this);
		// The three nulls fill the Void varargs; the work runs on AsyncTask's background thread,
		// so register returns before any id exists.
		task.execute(null, null, null);
	}
}
