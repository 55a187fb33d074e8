/*
 * Builds an analytics design event from the logged-in user's id and session, an event id, an
 * optional numeric value, an empty area and the game build number.
 */
package com.raldaren.pirates.perets.Models.GameAnalytics;

import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

public class DesignModel
{
	public DesignModel(String event_id)
	{
		user_id=Perets.LoggedInUser._id;
		session_id=Perets.LoggedInUser.clientSessionId;
		this.event_id = event_id;
		// Set explicitly to 0 here, replacing the field default of 1, so an event created without
		// a value reports 0.
		this.value = 0;
		this.area = "";
	}
	
	
	public DesignModel(String event_id,float value)
	{
		user_id=Perets.LoggedInUser._id;
		session_id=Perets.LoggedInUser.clientSessionId;
		this.event_id = event_id;
		this.value = value;
		this.area = "";
	}
	
	public String user_id="";
	public String session_id="";
	public String event_id="";
	public String area="";
	private float value = 1;
	private double x = 1;
	private double y = 2;
	private double z = 3;
	
	private String build = String.valueOf(GameConfig.buildNumber);
}
