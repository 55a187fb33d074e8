package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

public abstract class NotificationComponent
{
	/**
	 * Return this value anywhere in the implementation of update in order to mark the icon as important.<br>
	 */
	public static final int IMPORTANT_NOTIFICATION = -1;

	protected boolean shouldShow()
	{
		return true;
	}

	/**
	 * Returns a badge count, or IMPORTANT_NOTIFICATION to mark the icon important.
	 */
	public abstract int update();

}
