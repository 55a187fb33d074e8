/*
 * Gives 1 or 0 under the same time and tutorial rule as the invite button badge, but also requires
 * shouldShow() and the StateManager invites-reward flag.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationComponents;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

public class FacebookInvitesNotificationComponent extends NotificationComponent
{

	@Override
	public int update()
	{		
		// shouldShow() is evaluated first, so when it returns false the time, flag and tutorial
		// checks are skipped.
		return (shouldShow() && (Perets.now() - Perets.gameData().profile.lastFacebookInvitesRewardCollected >= GameConfig.getInstance().FACEBOOK_INVITES_PRIZE_FREQUENCY && StateManager.shouldShowFacebookInvitesReward && !PiratesGame.instance.tutorial.isInTutorial())) ? 1 : 0;
	}
	
	
}
