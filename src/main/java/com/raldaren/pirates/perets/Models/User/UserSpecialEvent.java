/*
 * Special event record whose fields start at defaults: -1 serial and prize chest, empty name, zero
 * dates and amounts.
 */
package com.raldaren.pirates.perets.Models.User;

public class UserSpecialEvent
{
	public Integer serialNumber = -1;
	public String eventName = "";
	public Long startDate = 0L;
	public Long endDate = 0L;
	public EventTargetCurrency targetCurrency = null;
	public Integer targetAmount = 0;
	public Integer targetAmountReached = 0;
	public Integer prizeChestIndex = -1;
}
