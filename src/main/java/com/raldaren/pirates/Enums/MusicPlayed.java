/*
 * Music contexts: menu, pre-battle, battle and the end-of-fight screen.
 */
package com.raldaren.pirates.Enums;

public enum MusicPlayed
{
    MENU, PRE_BATTLE, BATTLE, ENDING_FIGHT_SCREEN
}
