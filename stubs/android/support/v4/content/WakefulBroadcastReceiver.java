package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * Stand-in for the support library's WakefulBroadcastReceiver: starts a service while holding a
 * wake lock, which the service releases with completeWakefulIntent when its work is done.
 */
public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
	private static final String EXTRA_WAKE_LOCK_ID = "android.support.content.wakelockid";
	private static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<PowerManager.WakeLock>();
	private static int nextId = 1;

	public static ComponentName startWakefulService(Context context, Intent intent) {
		synchronized (wakeLocks) {
			// Ids here keep counting up from 1 without bound, whereas the support library resets
			// its counter to 1 once it passes the int range, so ids there stay positive.
			int id = nextId++;
			intent.putExtra(EXTRA_WAKE_LOCK_ID, id);
			ComponentName component = context.startService(intent);
			if (component == null) {
				return null;
			}
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:" + component.flattenToShortString());
			wakeLock.setReferenceCounted(false);
			wakeLock.acquire(60 * 1000);
			wakeLocks.put(id, wakeLock);
			return component;
		}
	}

	public static boolean completeWakefulIntent(Intent intent) {
		int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
		if (id == 0) {
			return false;
		}
		synchronized (wakeLocks) {
			PowerManager.WakeLock wakeLock = wakeLocks.get(id);
			if (wakeLock == null) {
				return true;
			}
			wakeLock.release();
			wakeLocks.remove(id);
			return true;
		}
	}
}
