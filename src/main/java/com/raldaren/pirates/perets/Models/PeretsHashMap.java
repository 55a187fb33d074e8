package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.assets2.logging.Log2;

import java.util.HashMap;

/**
 * A custom hash map implementation in which it is possible to update the value for a key
 */
public class PeretsHashMap<K, V> extends HashMap<K, V>
{
	private String TAG = "PeretsHashMap";
	
	/**
	 * Updates the value for a key.
	 */
	public void update(K key, V value)
	{
		// Only existing keys are replaced; an absent key is logged and the map stays unchanged.
		if (this.containsKey(key))
		{
			this.remove(key);
			this.put(key, value);
		}
		else{ Log2.logDebug(TAG, "Cannot update key: " + key + "; Value: " + value);}
	}
}
