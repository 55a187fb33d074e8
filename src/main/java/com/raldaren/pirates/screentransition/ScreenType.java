/*
 * Screen categories that are reported to analytics and that decide between fade and direct
 * switching.
 */
package com.raldaren.pirates.screentransition;

public enum ScreenType
{
    Loading, Main, Visit, Fighting, Tip, DefenseReplay, OffenseReplay, Shop, MatchMaking
}
