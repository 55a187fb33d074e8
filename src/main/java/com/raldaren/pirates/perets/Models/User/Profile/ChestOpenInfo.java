/*
 * Counts for one chest kind: how many were found, opened and quick-opened. The constructor sets
 * all three.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

public class ChestOpenInfo
{
	public Integer amountFound;
	public Integer openedAmount;
	public Integer quickOpenedAmount;
	
	public ChestOpenInfo(int amountFound,int openedAmount, int quickOpenedAmount)
	{
		this.amountFound = amountFound;
		this.openedAmount = openedAmount;
		this.quickOpenedAmount = quickOpenedAmount;
	}
}
