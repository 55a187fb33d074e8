/*
 * Names the currencies the game tracks, including special and luckyCoins.
 */
package com.raldaren.pirates.Enums;

public enum Currency
{
    gold, food, gems, special, luckyCoins
}
