/*
 * The Builder passes each setting straight to Android's Notification.Builder, whose build exists
 * only from API 16 on, while the support library also builds notifications on older Android
 * versions.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Stand-in for the support library's NotificationCompat: its Builder hands on to Android's own
 * Notification.Builder.
 */
public class NotificationCompat {
	public static class Builder {
		private final Notification.Builder builder;

		@SuppressWarnings("deprecation")
		public Builder(Context context) {
			builder = new Notification.Builder(context);
		}

		public Builder setSmallIcon(int icon) {
			builder.setSmallIcon(icon);
			return this;
		}

		public Builder setAutoCancel(boolean autoCancel) {
			builder.setAutoCancel(autoCancel);
			return this;
		}

		public Builder setContentTitle(CharSequence title) {
			builder.setContentTitle(title);
			return this;
		}

		public Builder setContentText(CharSequence text) {
			builder.setContentText(text);
			return this;
		}

		@SuppressWarnings("deprecation")
		public Builder setLights(int argb, int onMs, int offMs) {
			builder.setLights(argb, onMs, offMs);
			return this;
		}

		public Builder setContentIntent(PendingIntent intent) {
			builder.setContentIntent(intent);
			return this;
		}

		@SuppressWarnings("deprecation")
		public Builder setContent(RemoteViews views) {
			builder.setContent(views);
			return this;
		}

		public Notification build() {
			return builder.build();
		}
	}
}
