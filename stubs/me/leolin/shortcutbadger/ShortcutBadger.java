/*
 * Sets the badge count with the generic broadcast only; the library picks a badger per launcher.
 */
package me.leolin.shortcutbadger;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for ShortcutBadger's legacy API: sets the launcher icon's badge count with the common
 * badge broadcast.
 */
public class ShortcutBadger {
	public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

	private final Context context;

	private ShortcutBadger(Context context) {
		this.context = context;
	}

	public static ShortcutBadger with(Context context) {
		return new ShortcutBadger(context);
	}

	public void count(int badgeCount) {
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
		intent.putExtra("badge_count", badgeCount);
		intent.putExtra("badge_count_package_name", context.getPackageName());
		if (launcher != null && launcher.getComponent() != null) {
			intent.putExtra("badge_count_class_name", launcher.getComponent().getClassName());
		}
		context.sendBroadcast(intent);
	}
}
