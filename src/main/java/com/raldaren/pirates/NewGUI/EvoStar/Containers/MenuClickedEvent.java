/*
 * Immutable event carrying one flag: whether the clicked menu was on the defense screen.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

public class MenuClickedEvent
{
	public MenuClickedEvent(boolean isMenuOnDefenseScreen) {
		this.isMenuOnDefenseScreen = isMenuOnDefenseScreen;
	}
	
	public boolean isMenuOnDefenseScreen() {
		return isMenuOnDefenseScreen;
	}

	private boolean isMenuOnDefenseScreen;
}
