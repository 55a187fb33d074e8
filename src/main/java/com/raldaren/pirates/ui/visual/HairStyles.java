/*
 * Lazily created single catalog of forty HairStyle entries, built once in the private constructor
 * and shared through getInstance. Entries follow id "Hair_n" and label "Style n" for n from 1 to
 * 40, all with true as the third argument, so the style for n sits at index n - 1 of styles.
 */
package com.raldaren.pirates.ui.visual;

import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class HairStyles {
	/**
	 * Null until the first getInstance call creates it.
	 */
	private static HairStyles instance;
	/**
	 * Public and mutable, so changes made by any caller are seen by every later getInstance user.
	 */
	public Array<HairStyle> styles = new Array<HairStyle>();
	Random random = new Random();
	/**
	 * Private, so instances only come from getInstance.
	 */
	private HairStyles() {
		styles.add(new HairStyle("Hair_1", "Style 1", true));
		styles.add(new HairStyle("Hair_2", "Style 2", true));
		styles.add(new HairStyle("Hair_3", "Style 3", true));
		styles.add(new HairStyle("Hair_4", "Style 4", true));
		styles.add(new HairStyle("Hair_5", "Style 5", true));
		styles.add(new HairStyle("Hair_6", "Style 6", true));
		styles.add(new HairStyle("Hair_7", "Style 7", true));
		styles.add(new HairStyle("Hair_8", "Style 8", true));
		styles.add(new HairStyle("Hair_9", "Style 9", true));
		styles.add(new HairStyle("Hair_10", "Style 10", true));
		styles.add(new HairStyle("Hair_11", "Style 11", true));
		styles.add(new HairStyle("Hair_12", "Style 12", true));
		styles.add(new HairStyle("Hair_13", "Style 13", true));
		styles.add(new HairStyle("Hair_14", "Style 14", true));
		styles.add(new HairStyle("Hair_15", "Style 15", true));
		styles.add(new HairStyle("Hair_16", "Style 16", true));
		styles.add(new HairStyle("Hair_17", "Style 17", true));
		styles.add(new HairStyle("Hair_18", "Style 18", true));
		styles.add(new HairStyle("Hair_19", "Style 19", true));
		styles.add(new HairStyle("Hair_20", "Style 20", true));
		styles.add(new HairStyle("Hair_21", "Style 21", true));
		styles.add(new HairStyle("Hair_22", "Style 22", true));
		styles.add(new HairStyle("Hair_23", "Style 23", true));
		styles.add(new HairStyle("Hair_24", "Style 24", true));
		styles.add(new HairStyle("Hair_25", "Style 25", true));
		styles.add(new HairStyle("Hair_26", "Style 26", true));
		styles.add(new HairStyle("Hair_27", "Style 27", true));
		styles.add(new HairStyle("Hair_28", "Style 28", true));
		styles.add(new HairStyle("Hair_29", "Style 29", true));
		styles.add(new HairStyle("Hair_30", "Style 30", true));
		styles.add(new HairStyle("Hair_31", "Style 31", true));
		styles.add(new HairStyle("Hair_32", "Style 32", true));
		styles.add(new HairStyle("Hair_33", "Style 33", true));
		styles.add(new HairStyle("Hair_34", "Style 34", true));
		styles.add(new HairStyle("Hair_35", "Style 35", true));
		styles.add(new HairStyle("Hair_36", "Style 36", true));
		styles.add(new HairStyle("Hair_37", "Style 37", true));
		styles.add(new HairStyle("Hair_38", "Style 38", true));
		styles.add(new HairStyle("Hair_39", "Style 39", true));
		// Last entry, index 39; styles.size is 40 after construction.
		styles.add(new HairStyle("Hair_40", "Style 40", true));
	}
	
	/**
	 * Returns the same instance on every call after the first.
	 */
	public static HairStyles getInstance(){
		if(instance == null){
			instance = new HairStyles();
		}
		return instance;		
	}
}
