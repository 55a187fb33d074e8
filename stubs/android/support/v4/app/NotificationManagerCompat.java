/*
 * Posts each notification by id straight through the system NotificationManager.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for the support library's NotificationManagerCompat: hands on to NotificationManager.
 */
public class NotificationManagerCompat {
	private final NotificationManager manager;

	private NotificationManagerCompat(Context context) {
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static NotificationManagerCompat from(Context context) {
		return new NotificationManagerCompat(context);
	}

	public void notify(int id, Notification notification) {
		manager.notify(id, notification);
	}
}
