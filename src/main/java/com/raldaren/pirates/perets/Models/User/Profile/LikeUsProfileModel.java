/*
 * Counts how often the like-us prompt was shown and declined.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

public class LikeUsProfileModel {
	
	public Integer likeusShownCount;
	public Integer likeusDeclinedCount;
}
