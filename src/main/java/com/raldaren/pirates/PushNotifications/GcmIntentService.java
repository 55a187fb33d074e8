/*
 * Receives push messages handed to this IntentService, parses the "data" extra into an
 * InteractionModel and delivers it in one of two ways. While AndroidStarter.instance is set, the
 * model goes to the running game over EventBus, but only when its isToShowInApp flag is true.
 * Otherwise a system notification is built from it, and the launcher badge count kept in shared
 * preferences goes up by one. The choice and the delivery run under AndroidStarter.lock, and
 * completeWakefulIntent is called once handling is over.
 */
package com.raldaren.pirates.PushNotifications;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.badlogic.gdx.utils.Base64Coder;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.raldaren.pirates.AndroidStarter;
import com.raldaren.pirates.R;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.InteractionHolder;
import com.raldaren.pirates.perets.Interactions.InteractionsModels.InteractionDataModel;
import com.raldaren.pirates.perets.Interactions.InteractionsModels.InteractionModel;
import com.raldaren.pirates.perets.Models.User.GsonHelper.GsonHelper;

import java.util.Date;

import me.leolin.shortcutbadger.ShortcutBadger;

public class GcmIntentService extends IntentService
{
	public GcmIntentService()
	{
		// The name only labels the IntentService worker thread.
		super("GcmIntentService");
	}
	
	/**
	 * Takes the notification id from the millisecond clock, so notifications posted at different
	 * moments usually get different ids and do not replace one another; two posted within the same
	 * millisecond would share an id, and the second would replace the first.
	 */
	private int nextNotificationId()
	{
		Date date = new Date();
		int millis = (int) date.getTime() % Integer.MAX_VALUE;
		return millis;
	}
	
	@Override
	protected void onHandleIntent(Intent intent)
	{
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);
		
		if(!extras.isEmpty())
		{
			// Only MESSAGE_TYPE_MESSAGE is acted on; send-error and deleted notices fall through
			// with no handling.
			if(GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType))
			{
			}
			else if(GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType))
			{
			}
			else if(GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType))
			{
				interceptMessage(extras);
			}
		}
		// Runs after every branch, empty extras included, so the receiver that started this intent
		// learns the work is over.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
	
	/**
	 * Static handle to the app's preferences, reassigned each time the badge count is updated.
	 */
	private static SharedPreferences prefs;
	
	private void interceptMessage(Bundle data)
	{
		InteractionModel model = null;
		
		if(data.containsKey("data"))
		{
			try
			{
				// Gson needs the TypeToken subclass to know the target type; any parse failure is
				// logged and leaves model null, so nothing is shown or sent.
				model = GsonHelper.gson().fromJson(data.getString("data"), (new InteractionModelType(this)).getType());
			}
			catch(Exception e)
			{
				Log.d("GcmIntentService", "interceptMessage cannot parse: ", e);
			}
		}
		
		// The check of AndroidStarter.instance and the delivery it picks run as one step against
		// any other code synchronizing on the same lock.
		synchronized(AndroidStarter.lock)
		{
			if(model != null)
			{
				if(AndroidStarter.instance != null)
				{
					// With the game running, a model not flagged isToShowInApp is dropped: no
					// notification and no badge change.
					if(model.isToShowInApp) sendToInApp(model);
				}
				else
				{
					showNotification(model);
					
					// increase the app icon badger count
					prefs = this.getSharedPreferences("com.raldaren.pirates", Context.MODE_PRIVATE);
					// A missing count starts at 0, so the first push sets the badge to 1; a stored
					// 4 becomes 5, which is shown on the icon and saved back.
					int currentBadgerCount = prefs.getInt("com.raldaren.pirates.badgerCount", 0);
					ShortcutBadger.with(getApplicationContext()).count(++currentBadgerCount);
					prefs.edit().putInt("com.raldaren.pirates.badgerCount", currentBadgerCount).apply();
				}
			}
		}
	}
	
	/**
	 * Needed because the PendingIntent.getActivity overload that takes an options Bundle exists
	 * only from API 16 on.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void showNotification(InteractionModel interactionModel)
	{
		// These defaults apply when the model carries no InteractionDataModel; a present data
		// object replaces the title and message.
		int ledColor = Color.GREEN;
		String title = "Conquer the world!";
		String message = "Earth is waiting for you great warrior";
		
		if(interactionModel != null)
		{
			InteractionDataModel data = interactionModel.getDataObject(InteractionDataModel.class);
			if(data != null)
			{
				title = data.title;
				message = data.content;
				if(interactionModel.metaData != null)
				{
					try
					{
						// A missing titleColor means green, and a string that Color.parseColor
						// rejects throws IllegalArgumentException, which is caught below so the
						// green default stays.
						ledColor = interactionModel.metaData.titleColor != null ? Color.parseColor(interactionModel.metaData.titleColor) : Color.GREEN;
					}
					catch(IllegalArgumentException e)
					{
						// keep the default color
					}
				}
			}
			
			String interactionModelStr = interactionModel.getSerializedObject();
			if(interactionModelStr == null) Log.d("GcmIntentService", "Got interactionModel via push: " + interactionModelStr);
			
			Log.d("GcmIntentService", "Got interactionModel via push: " + interactionModelStr);
			
			SharedPreferences prefs = getApplicationContext().getSharedPreferences("es", Context.MODE_PRIVATE);
			// The serialized model is saved Base64-encoded under nsp_cur_in in the "es"
			// preferences; commit writes synchronously, and its boolean result is logged.
			boolean res = prefs.edit().putString("nsp_cur_in", Base64Coder.encodeString(interactionModelStr)).commit();
			
			Log.d("GcmIntentService", "WRITE PREFS: " + res);
			
			NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
			
			Bundle bundle = new Bundle();
			bundle.putString("pushNotification", title);
			
			Intent intent = new Intent(this, AndroidStarter.class);
			// These flags bring an existing AndroidStarter to the front and reuse it instead of
			// stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// All notifications share request code 0 and the same intent, so FLAG_CANCEL_CURRENT
			// cancels the PendingIntent made for the previous notification before creating this
			// one.
			PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT, bundle);
			
			// Once passed to setContent, this custom layout replaces the standard content view and
			// shows the same title and message.
			RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_custom_remote);
			mRemoteViews.setTextViewText(R.id.txtNotiTitle, title);
			mRemoteViews.setTextViewText(R.id.txtNotiMsg, message);
			
			Notification notification;
			
			// The LED blinks in ledColor, on for 500 ms and off for 2500 ms; auto-cancel removes
			// the notification when it is tapped.
			notification = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.ic_stat)
					.setAutoCancel(true)
					.setContentTitle(title)
					.setContentText(message)
					.setLights(ledColor, 500, 2500)
					.setContentIntent(pIntent)
					.setContent(mRemoteViews)
					.build();
			
			notificationManager.notify(nextNotificationId(), notification);
		}
		else
		{
			Log.d("GcmIntentService", "Got null interactionModel");
		}
	}
	
	// send the InteractionModel directly to the app using an event bus
	private void sendToInApp(InteractionModel interactionModel)
	{
		EventBus.post(new InteractionHolder(interactionModel));
	}
}
