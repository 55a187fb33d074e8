package com.raldaren.pirates.assets2;

/**
 * Kinds of particle effect that ParticleEffectFactory can build.
 */
public enum EffectType 
{
	FIRE,
	FLOW_ROCKS,
	SMALL_EXPLOSION,
	BIG_EXPLOSION,
	FIREBALL,
	FREEZE, 
	ICE_BUILDING
	
}
