/*
 * An empty marker event with no fields, so only its type carries meaning.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud;

public class WheelOpenedEvent {

	public WheelOpenedEvent() {
	}

}
