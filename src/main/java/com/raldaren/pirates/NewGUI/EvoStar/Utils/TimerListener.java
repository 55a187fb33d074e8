/*
 * Callback contract with two notifications: time ran out, and an action completed.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

public interface TimerListener {
	
	public void timesUp();
	
	public void actionCompleted();
}
