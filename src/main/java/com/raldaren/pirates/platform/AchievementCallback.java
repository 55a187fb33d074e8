package com.raldaren.pirates.platform;

/**
 * The platform's leaderboards, reset when the player wins a battle.
 */
public interface AchievementCallback
{
	void reset();
}
