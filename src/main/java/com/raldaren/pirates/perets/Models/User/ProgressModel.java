package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Models.User.ActionModels.ActionModel;
import com.raldaren.pirates.perets.Perets;

/**
 * A timed push notification the server sends the player at finish (ms) unless it is finished
 * first. It travels with the sync actions (D.startProgress, D.finishProgress).
 */
public class ProgressModel extends ActionModel
{
	public enum PushNotificationProgressType
	{
		forgotToOpenChest
	}

	/**
	 * How long after the last chest was left closed the reminder comes.
	 */
	private static final long FORGOT_TO_OPEN_CHEST_DELAY = 8 * 60 * 60 * 1000L;

	public PushNotificationProgressType type;
	public String title;
	public String msg;
	public Long finish;

	public ProgressModel(PushNotificationProgressType type)
	{
		this.type = type;
	}

	public ProgressModel(PushNotificationProgressType type, String title, String msg, long finish)
	{
		this.type = type;
		this.title = title;
		this.msg = msg;
		this.finish = finish;
	}

	public static String getStandardTitle()
	{
		return PiratesGame.appName;
	}

	public static String getForgotToOpenChestMessage()
	{
		return "A chest is waiting to be opened!";
	}

	public static long getFinishTimeForForgotToOpenChestMessage()
	{
		return Perets.now() + FORGOT_TO_OPEN_CHEST_DELAY;
	}
}
