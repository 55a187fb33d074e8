/*
 * Modes the fight HUD switches between through FightHud.applyState.
 */
package com.raldaren.pirates.fight;

public enum FightState
{
    defense, offense, beforeBattleStarted, afterBattleStarted, visit, replay
}
