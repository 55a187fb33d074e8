/*
 * Starts the Android activity under Robolectric, checks that it wires the game and its services to
 * itself, and checks that destroying it clears its static instance.
 */
package com.raldaren.pirates;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidStarterTest
{
	@Test
	public void startsPiratesGameWithItselfAsTheServiceHost()
	{
		// setup() runs create, start and resume, so the game is built before the checks.
		ActivityController<AndroidStarter> controller = Robolectric.buildActivity(AndroidStarter.class).setup();
		AndroidStarter starter = controller.get();

		assertSame(starter, AndroidStarter.instance);
		assertSame(PiratesGame.instance, starter.getApplicationListener());
		assertSame(starter, PiratesGame.instance.provider);
		assertSame(starter.loginManager, PiratesGame.instance.getCloud());

		controller.pause().stop().destroy();
		// A teardown through destroy must leave no static instance behind.
		assertNull(AndroidStarter.instance);
	}
}
