/*
 * One boxed on/off flag per notification kind, each null until assigned.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

/**
 * All push notifications on client
 */
public class PushNotificationSettings
{
	public Boolean warriorTrain;
	public Boolean buildingUpgrade;
	public Boolean attackPvc;
	public Boolean friendAttackPvc;
	public Boolean collectAmbrosia;
	public Boolean dailyPrizeNotifications;
	public Boolean chestsNotifications;
}
