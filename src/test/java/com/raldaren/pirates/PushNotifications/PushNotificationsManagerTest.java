/*
 * Checks push registration on a started AndroidStarter. The network is replaced by a recorder, a
 * user is marked as logged in and AsyncTasks run inline. After registration, an id must be saved
 * under "registration_id" in the starter's preferences, and exactly one request carrying that id
 * must go to the push-register endpoint.
 */
package com.raldaren.pirates.PushNotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidNet;
import com.raldaren.pirates.AndroidStarter;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.ShadowAndroidGraphics;
import com.raldaren.pirates.perets.Models.User.PeretsUser;
import com.raldaren.pirates.perets.Perets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class PushNotificationsManagerTest
{
	@Test
	public void registrationStoresTheIdAndSendsItToTheServer()
	{
		ActivityController<AndroidStarter> controller = Robolectric.buildActivity(AndroidStarter.class).setup();
		AndroidStarter starter = controller.get();
		final List<HttpRequest> sent = new ArrayList<HttpRequest>();
		// sendHttpRequest only records the request; no listener is ever called, so no server
		// response reaches the game.
		Gdx.net = new AndroidNet(starter, new AndroidApplicationConfiguration())
		{
			@Override
			public void sendHttpRequest(HttpRequest request, HttpResponseListener listener)
			{
				sent.add(request);
			}
		};
		Perets.LoggedInUser = new PeretsUser();
		// AsyncTask bodies then run on the calling thread, so the registration's background work
		// is done once the looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		PiratesGame.instance.getSounds().register();
		shadowOf(Looper.getMainLooper()).idle();

		// The empty default makes a missing id fail the next check.
		String id = starter.getSharedPreferences(AndroidStarter.class.getSimpleName(), Context.MODE_PRIVATE).getString("registration_id", "");
		assertFalse(id.isEmpty());
		assertEquals(1, sent.size());
		assertTrue(sent.get(0).getUrl().endsWith("users/pushRegisterV2/spartania"));
		assertTrue(sent.get(0).getContent().contains(id));

		// The static user is reset so later tests do not start logged in.
		Perets.LoggedInUser = null;
		controller.pause().stop().destroy();
	}
}
