/*
 * Base for player action records: each one stamps its creation time from Perets.now(), and
 * subclasses add the fields their action needs.
 */
package com.raldaren.pirates.perets.Models.User.ActionModels;

import com.raldaren.pirates.perets.Perets;

public class ActionModel
{
	public Long timestamp;
	public Long clickTime;
	public String actionType;
	public transient Boolean actionNeedsLoading;

	public ActionModel()
	{
		this.timestamp = Perets.now();
	}
}
