/*
 * Holds no fields, so an instance carries nothing beyond its type.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.WheelOfFortunePopup;

public class WheelStopRollEvent {

	/*
	 * =============================================================================
	 * Constructors
	 * =============================================================================
	 */
	public WheelStopRollEvent() {

	}

}
