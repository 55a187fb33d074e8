package com.raldaren.pirates.ui.visual;

/**
 * One hair skin of the warrior skeleton ("Hair_N"), its display name and whether it can be chosen.
 */
public class HairStyle {
	public final String id;
	public final String name;
	public final boolean available;

	public HairStyle(String id, String name, boolean available) {
		this.id = id;
		this.name = name;
		this.available = available;
	}
}
