/*
 * Bus event naming the card serial whose selected background should move to the front.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

public class SelectedCardToFrontEvent
{
	public int      serialNumber;

	public SelectedCardToFrontEvent(int _serialNumberr)
	{
		serialNumber = _serialNumberr;
	}
}
