/*
 * Callback contract with a single notification for the user being hit.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

public interface UserGetHitListener {

	public void gotHit();
}
