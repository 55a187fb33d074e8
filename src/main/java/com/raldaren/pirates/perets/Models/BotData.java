/*
 * Holds a bot's strategy name, empty until filled.
 */
package com.raldaren.pirates.perets.Models;

public class BotData
{
    public String strategy;

    public BotData()
    {
    }

}
