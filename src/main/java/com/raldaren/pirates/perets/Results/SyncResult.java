package com.raldaren.pirates.perets.Results;

/**
 * Reply to the sync of the queued actions; every field is optional.
 */
public class SyncResult extends PeretsResult
{
	public Integer facebookFriendsAccepted;
	public Long newTrophies;
	public Long shieldEnabledTime;
	public ExtraSyncDataResult extraData;
}
