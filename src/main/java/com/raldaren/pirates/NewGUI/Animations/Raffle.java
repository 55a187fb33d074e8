/*
 * Contract for a raffle participant: an identity, plus turning its winner state on, optionally
 * with a message, or off.
 */
package com.raldaren.pirates.NewGUI.Animations;

public interface Raffle
{
	public Object id();
	public void setWinner(boolean showMessage);
	public void setWinnerOff();
}
