/*
 * Builds an analytics purchase event from the logged-in user's id, session, level, last-login
 * value and purchase history. It adds the event id, currency and amount passed in, and the game
 * build number.
 */
package com.raldaren.pirates.perets.Models.GameAnalytics;

import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

public class BusinessModel
{
	
	private String build = String.valueOf(GameConfig.buildNumber);
	
	
	/**
	 * Java runs the field initializers below before this body, so the values set here replace
	 * those defaults. Perets.LoggedInUser and its nested profile history must already be loaded,
	 * or these chained reads throw.
	 */
	public BusinessModel(String event_id,String currency,double amount)
	{
			user_id=Perets.LoggedInUser._id;
			session_id=Perets.LoggedInUser.clientSessionId;
			this.event_id=event_id;
			this.currency = currency;
			this.amount = amount;
			this.level = Perets.LoggedInUser.spartania.level;
			hours=Perets.LoggedInUser.spartania.profile.history.lastDates.lastLoginIn.getTime();
			// days is the same value divided by 24.0, so an hours value of 48 gives 2.0.
			days=Perets.LoggedInUser.spartania.profile.history.lastDates.lastLoginIn.getTime()/24.0;
            // True when the purchaseHistory entry under the key "anything" equals 0.
            isFirstPurchase = (Perets.LoggedInUser.spartania.profile.history.purchaseHistory.get("anything")==0);
	}	
	
	public String user_id="";
	public String session_id="";
	public String event_id="";
	/**
	 * This default comes from the current localization, but the constructor always overwrites it
	 * with its currency argument.
	 */
	public String currency = LocalizationHolder.getCurrentLocalization().CURRENCY;
	public double amount=1;
	
	public int level;
	public double hours;
	public double days;
	public boolean isFirstPurchase;

	private String area = "";

}
