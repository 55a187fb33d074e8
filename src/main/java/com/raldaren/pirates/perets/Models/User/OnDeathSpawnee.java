package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.perets.Models.WarriorType;

/**
 * A unit spawned when a warrior dies: its type, the delay (s) and the offset from the dead one.
 */
public class OnDeathSpawnee
{
	public WarriorType type;
	public float delay;
	public float deltaX;
	public float deltaY;
}
