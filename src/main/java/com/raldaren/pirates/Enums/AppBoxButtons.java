/*
 * Eight button identifiers, from plain confirmations to store and resource fills.
 */
package com.raldaren.pirates.Enums;

public enum AppBoxButtons {Ok, Yes, Exit, OKWithoutX, Store, FillGold,FillEnergy,FillStamina}
