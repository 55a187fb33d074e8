/*
 * Builds a new particle effect for an EffectType. The type selects an emitter definition file
 * under data/GUI/, and the emitter images are then taken from the battle texture atlas. Each call
 * returns a fresh effect object, and the caller owns it.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class ParticleEffectFactory {
	
	/**
	 * Prefix for every effect file; the file names below are appended with no separator, so the
	 * directory must end with a slash.
	 */
	private static String effectsDirectory = "data/GUI/" ;
	private static String fireEffectFile = "fireEffect" ;
	private static String flowRocksFile = "flowRocksEffect2" ;
	private static String bigExplosionFile = "BigBadaBoom1";
	private static String fireballFile = "fireball5";
	private static String iceballFile = "iceball5";
	private static String iceBuildingFile = "iceBuildingEffect";
	private static String smallExplosionFile = "smallExplosion";
	
	
	/**
	 * Create particle effect object of type
	 * @param type - effect type
	 * @return particle effect object
	 */
	public static ParticleEffect createEffect(EffectType type)
	{
		// A fresh effect is built on every call, so effects are never shared between callers.
		ParticleEffect effect = new ParticleEffect();
		TextureAtlas atlas = BattleTextureAtlas.getAtlas();

		// Every current EffectType has its own case, so the default branch is reached by none of
		// them; a null type throws before any case is picked.
		switch (type)
		{
			case FIRE:
				// For example, FIRE loads "data/GUI/fireEffect" as an internal, read-only file.
				effect.loadEmitters(Gdx.files.internal(effectsDirectory + fireEffectFile));
				break;
			
			case FLOW_ROCKS:
				effect.loadEmitters(Gdx.files.internal(effectsDirectory + flowRocksFile));
				break;
				
			case BIG_EXPLOSION:
				effect.loadEmitters(Gdx.files.internal(effectsDirectory + bigExplosionFile));
				break;
				
			case SMALL_EXPLOSION:
				effect.loadEmitters(Gdx.files.internal(effectsDirectory + smallExplosionFile));
				break;
				
			case FIREBALL:
				effect.loadEmitters(Gdx.files.internal(effectsDirectory + fireballFile));
				break;
				
			case FREEZE:
				// FREEZE uses the iceball definition file, so the enum name and the file name
				// differ here.
				effect.loadEmitters(Gdx.files.internal(effectsDirectory + iceballFile));
				break;
				
			case ICE_BUILDING:
				effect.loadEmitters(Gdx.files.internal(effectsDirectory + iceBuildingFile));
				break;
				
			default:
				break;
		}
		
        // This runs after the switch because it fills the images of the emitters that the
        // definition file just created, looking them up by name in the atlas.
        effect.loadEmitterImages(atlas);

		return effect;
	}
	

}
