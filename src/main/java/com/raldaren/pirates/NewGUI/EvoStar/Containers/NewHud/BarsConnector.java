/*
 * Pairs a gold bar and a gems bar in one object; both are set by the constructor and stay publicly
 * mutable.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconableBar;

public class BarsConnector
{
	public IconableBar goldBar;
	public IconableBar gemsBar;

	public BarsConnector(IconableBar goldBar, IconableBar gemsBar) {

		this.goldBar = goldBar;
		this.gemsBar = gemsBar;
	}
}
