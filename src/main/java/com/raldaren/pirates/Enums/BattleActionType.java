/*
 * Four battle action kinds: warrior release, surrender, message, end battle.
 */
package com.raldaren.pirates.Enums;

public enum BattleActionType {warriorRelease, surrender, message, endBattle}
