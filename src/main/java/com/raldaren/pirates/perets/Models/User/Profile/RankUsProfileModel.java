/*
 * Counts rank-us prompt views and declines, and stores the latest rank.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

public class RankUsProfileModel {
	
	public Integer rankusDeclinedCount;
    public Integer rankusLatestRank;
    public Integer rankusShownCount;
}
