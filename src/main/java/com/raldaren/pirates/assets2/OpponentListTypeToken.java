/*
 * Gson TypeToken subclass that captures ArrayList<String> so PvpMatchFoundHandler can read the
 * opponent id list; the parent reference is only stored.
 */
package com.raldaren.pirates.assets2;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class OpponentListTypeToken extends TypeToken<ArrayList<String>> {
	OpponentListTypeToken(PvpMatchFoundHandler parent) {
		this.parent=parent;
	}

	final PvpMatchFoundHandler parent;
}
