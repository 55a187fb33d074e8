/*
 * Keeps one shared Gson instance. It is built on the first call with a custom adapter for Date
 * values and returned again on every later call.
 */
package com.raldaren.pirates.perets.Models.User.GsonHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

public class GsonHelper {
	static Gson gson;

	public static Gson gson() {
		if (gson == null) {
			gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapterPlus()).create();
		}

		return gson;
	}

}
