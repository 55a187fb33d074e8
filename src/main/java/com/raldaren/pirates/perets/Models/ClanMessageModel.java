/*
 * One clan chat message: sender id, time, text and display name.
 */
package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Results.PeretsResult;

public class ClanMessageModel extends PeretsResult
{
	public String user_id;
	public Long timestamp;
	public String msg;
	public String name;
}
