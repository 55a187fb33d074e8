/*
 * Lists the identifiers the settings popup uses to tell its tabs apart.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup;

/**
 * 
 * Provides settings tabs types
 *
 */
public enum ESettingsTabs {
	MAIN, 
	NOTIFICATIONS, 
	SOCIALANDMORE, 
	GLOBAL_CHAT, 
	TOP_PLAYER, 
	TOP_FRIENDS, 
	TOP_CLANS, 
	LEGENDARY,
	CLAN_CHAT,
	CLAN_MEMBERS,
	JOIN_CLAN, 
	EDIT_CLAN,
	CREATE_CLAN,
	MESSAGES,
	CLAN_WAR,
	ATTACK_LOG,
	DEFENSE_LOG
}
