/*
 * Shows one badge once the invite reward frequency has elapsed since the last invite reward was
 * collected, and never during the tutorial.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

public class FacebookInviteButtonNotificationComponent extends NotificationComponent
{

	@Override
	public int update()
	{
		
		// Example: with a frequency of 100 and 120 elapsed since the last collection, outside the
		// tutorial, the result is 1.
		return ((Perets.now() - Perets.gameData().profile.lastFacebookInvitesRewardCollected >= GameConfig.getInstance().FACEBOOK_INVITES_PRIZE_FREQUENCY) && !PiratesGame.instance.tutorial.isInTutorial()) ? 1 : 0;
		

	}
}
