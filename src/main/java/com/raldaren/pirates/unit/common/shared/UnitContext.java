package com.raldaren.pirates.unit.common.shared;

/**
 * The one context shared by every unit view.
 */
public class UnitContext {

	private static UnitContext instance;

	public static UnitContext getInstance() {
		if (instance == null) {
			instance = new UnitContext();
		}
		return instance;
	}
}
