/*
 * Pairs a card stat view with a flag telling whether it shows an upgrade.
 */
package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.CardStatContainer;

public class CardStatWraper
{
	public CardStatContainer	cardStatContainer;
	public boolean				isUpgrade;

	public CardStatWraper(CardStatContainer cardStatContainer, boolean isUpgrade)
	{
		this.cardStatContainer = cardStatContainer;
		this.isUpgrade = isUpgrade;
	}
}
