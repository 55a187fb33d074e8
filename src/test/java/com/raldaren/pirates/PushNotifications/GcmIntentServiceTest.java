/*
 * Robolectric tests of the push path. A broadcast with the GCM receive action and a JSON "data"
 * extra must start GcmIntentService, whose onHandleIntent is then run by hand. Without a running
 * game it should post a system notification and count a badge in shared preferences. With
 * AndroidStarter up, it should hand the interaction to the game through the Otto EventBus and post
 * no notification.
 */
package com.raldaren.pirates.PushNotifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.raldaren.pirates.AndroidStarter;
import com.raldaren.pirates.ShadowAndroidGraphics;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.InteractionHolder;
import com.raldaren.pirates.perets.Interactions.InteractionsModels.InteractionModel;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class GcmIntentServiceTest
{
	/**
	 * Registered on the EventBus, Otto calls onEvent for each posted InteractionHolder; only the
	 * latest interaction is kept.
	 */
	public static class InteractionSubscriber
	{
		InteractionModel received;

		@Subscribe
		public void onEvent(InteractionHolder holder)
		{
			received = holder.interaction;
		}
	}

	@Test
	public void aPushWhileTheGameIsNotRunningShowsANotificationAndBadge()
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("data", "{\"id\":\"i1\",\"data\":{\"title\":\"Ahoy\",\"content\":\"Your chest is open\"}}");

		app.sendBroadcast(push);
		// Idling the main looper delivers the broadcast to its receiver, which must start the
		// service for the next line to see it.
		shadowOf(Looper.getMainLooper()).idle();
		Intent handedOn = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), handedOn.getComponent().getClassName());
		// The service is created and onHandleIntent is called directly with the intent the
		// receiver passed on, so the work runs synchronously before the checks.
		Robolectric.buildIntentService(GcmIntentService.class, handedOn).create().get().onHandleIntent(handedOn);

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Ahoy", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Your chest is open", shown.extras.getString(Notification.EXTRA_TEXT));
		// The default of 0 means a badge count that was never written fails the check for 1.
		assertEquals(1, app.getSharedPreferences("com.raldaren.pirates", Context.MODE_PRIVATE).getInt("com.raldaren.pirates.badgerCount", 0));
	}

	@Test
	public void aPushWhileTheGameIsRunningIsHandedToTheGame()
	{
		ActivityController<AndroidStarter> controller = Robolectric.buildActivity(AndroidStarter.class).setup();
		AndroidStarter starter = controller.get();
		InteractionSubscriber game = new InteractionSubscriber();
		EventBus.register(game);
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("data", "{\"id\":\"i2\",\"isToShowInApp\":true,\"data\":{\"title\":\"Ahoy\"}}");

		Robolectric.buildIntentService(GcmIntentService.class, push).create().get().onHandleIntent(push);
		// The hand-off to the game is queued in the starter's runnables; running them here
		// delivers the event to the subscriber before the assertions.
		for(Runnable runnable : starter.getRunnables())
		{
			runnable.run();
		}

		assertEquals("i2", game.received.id);
		NotificationManager notifications = (NotificationManager) starter.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(notifications).size());
		// Unregistering and tearing down the activity keep this subscriber and activity out of any
		// later test.
		EventBus.unregister(game);
		controller.pause().stop().destroy();
	}
}
