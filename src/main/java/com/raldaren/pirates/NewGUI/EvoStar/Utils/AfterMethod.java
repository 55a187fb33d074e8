package com.raldaren.pirates.NewGUI.EvoStar.Utils;

/**
 * Generic method to be called after action
 */
public interface AfterMethod
{
	/**
	 * This is passed to ClickableFactory.setClick as the work to run for a click.
	 */
	void after();
}
