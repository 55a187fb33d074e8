/*
 * PeretsResult carrying the gems, invite count and scroll granted by a reward claim.
 */
package com.raldaren.pirates.perets.Results;

public class ClaimFacebookRewardResult extends PeretsResult
{
    public Double gemsReward;
    public Integer facebookInvitesRewarded;
    public Integer scroll;
}
