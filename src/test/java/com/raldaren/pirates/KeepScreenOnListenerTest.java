/*
 * Checks that the storage's keep-screen-on calls reach the Android window. A Robolectric-built
 * AndroidStarter starts with FLAG_KEEP_SCREEN_ON clear. setKeepScreenOn then sets the flag, and
 * clearKeepScreenOn clears it again.
 */
package com.raldaren.pirates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class KeepScreenOnListenerTest
{
	@Test
	public void keepScreenOnSetsAndClearsTheWindowFlag()
	{
		ActivityController<AndroidStarter> controller = Robolectric.buildActivity(AndroidStarter.class).setup();
		AndroidStarter starter = controller.get();
		assertEquals(0, starter.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		PiratesGame.instance.getStorage().setKeepScreenOn();
		// The main looper runs its pending tasks before the flag is read, so a change posted to
		// the main thread is in place.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, starter.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		PiratesGame.instance.getStorage().clearKeepScreenOn();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, starter.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Takes the activity through pause, stop and destroy before the test ends.
		controller.pause().stop().destroy();
	}
}
