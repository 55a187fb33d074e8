/*
 * Static wrapper around an Otto Bus that queues every post onto the libGDX render thread and
 * records subscribers as sticky or transient. register skips anything already in either map;
 * clearTransient drops only transient subscribers, clearAll both kinds.
 */
package com.raldaren.pirates.chat.bus;

import com.badlogic.gdx.Gdx;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.logging.Log2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EventBus {

	static Bus bus = new Bus(ThreadEnforcer.ANY);

	private static HashMap<Object, Class> stickyRegistrations = new HashMap<Object, Class>();

	private static HashMap<Object, Class> registrations = new HashMap<Object, Class>();

	public static void clearTransient() {
		Log2.logDebug("Bus", "Bus: clearIrrelevantRegisters");
		unregisterAll(registrations);
	}

	public static void post(final Object event) {
		// Subscribers run later in the queued runnable, not during this call.
		Gdx.app.postRunnable(new ActionRunnable(new UnregisterTask(event)));
	}

	public static void register(Object subscriber, boolean sticky) {
		if (!isRegistered(subscriber)) {
			bus.register(subscriber);
			if (sticky) {
				stickyRegistrations.put(subscriber, subscriber.getClass());
			} else {
				registrations.put(subscriber, subscriber.getClass());
			}
		}
	}

	private static void unregisterAll(HashMap<Object, Class> hashMap) {
		Iterator it = hashMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();
			// With false the entry stays in the map, so the iterator is not disturbed; the whole
			// map is cleared after the loop.
			unregisterEntry(pairs.getKey(), false);
		}
		hashMap.clear();
	}

	public static void clearAll() {
		unregisterAll(registrations);
		unregisterAll(stickyRegistrations);
	}

	public static void register(Object subscriber) {
		register(subscriber, false);
	}

	public static void unregister(Object subscriber) {
		unregisterEntry(subscriber, true);
	}

	private static void unregisterEntry(Object subscriber, boolean sticky) {
		try {
			// If this throws, the error is logged and the map entries stay.
			bus.unregister(subscriber);
			if (sticky) {
				stickyRegistrations.remove(subscriber);
				registrations.remove(subscriber);
			}
		} catch (Exception e) {
			Log2.logDebug("Bus", "unregister error: " + e.getMessage());
		}
	}

	/**
	 * The subscriber stays in its map, so isRegistered stays true and a later register call does
	 * nothing.
	 */
	public static void unregisterOnly(Object subscriber) {
		unregisterEntry(subscriber, false);
	}

	public static boolean isRegistered(Object subscriber) {
		return ((registrations.get(subscriber) != null) || stickyRegistrations.get(subscriber) != null);
	}
}
