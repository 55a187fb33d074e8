package com.raldaren.pirates.perets;

/**
 * Another name for D: the same local changes to the player's data.
 */
public class PlayerData extends D
{
}
