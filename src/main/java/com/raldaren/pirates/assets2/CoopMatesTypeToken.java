/*
 * Gson TypeToken subclass that captures ArrayList<String> for the co-op mates list; the parent
 * reference is only stored.
 */
package com.raldaren.pirates.assets2;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CoopMatesTypeToken extends TypeToken<ArrayList<String>> {
	CoopMatesTypeToken(CoopMatchFoundHandler parent) {
		this.parent=parent;
	}

	final CoopMatchFoundHandler parent;
}
