/*
 * Sends the system's time-changed broadcast to a started AndroidStarter while Gdx.net only records
 * requests. Once the runnables queued for the game run, exactly one request must have gone to the
 * time-difference endpoint.
 */
package com.raldaren.pirates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidNet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class TimeChangeListenerTest
{
	@Test
	public void aClockChangeMakesPeretsSynchronizerReadTheServerTimeAgain()
	{
		ActivityController<AndroidStarter> controller = Robolectric.buildActivity(AndroidStarter.class).setup();
		AndroidStarter starter = controller.get();
		final List<HttpRequest> sent = new ArrayList<HttpRequest>();
		// Recording instead of sending lets the test count requests; no response is ever
		// delivered.
		Gdx.net = new AndroidNet(starter, new AndroidApplicationConfiguration())
		{
			@Override
			public void sendHttpRequest(HttpRequest request, HttpResponseListener listener)
			{
				sent.add(request);
			}
		};

		starter.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		// the receiver hands the change to the game's thread
		for(Runnable runnable : starter.getRunnables())
		{
			runnable.run();
		}

		// Exactly one request means any other request sent while the queued runnables ran would
		// also fail this check.
		assertEquals(1, sent.size());
		assertTrue(sent.get(0).getUrl().endsWith("users/getTimeDiff/"));
		controller.pause().stop().destroy();
	}
}
