/*
 * Fireball projectile for the battle. It uses the shared AttackProjectile behaviour and supplies
 * only its visuals: the first fireball building frame as its image and a FIREBALL particle effect.
 * The short constructor passes spawned as false.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ParticleEffectContainer;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.assets2.EffectType;
import com.raldaren.pirates.assets2.ParticleEffectFactory;
import com.raldaren.pirates.assets2.TextureCache;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.perets.Models.User.BuildingType;

public class FireballSpell extends AttackProjectile {

	public FireballSpell(BattleScreen2 battle, float x, float y, BattleUnit owner, BattleUnit target) {
		this(battle, x, y, owner, target, false);
		
	}

	public FireballSpell(BattleScreen2 battle, float x, float y, BattleUnit owner, BattleUnit target, boolean spawned) {
		super(battle, x, y, owner, target, spawned);
	}

	@Override
	protected Actor createActor() {
		// The actor the projectile shows is the image built below.
		return createImage();
	}
	
	protected Image createImage() {
		// Frame index 1 of the fireball building's frames.
		return new Image(TextureCache.buildingFrameRegion(BuildingType.specialsFireball, 1));
	}

	@Override
	protected ParticleEffectContainer createEffect() {
		return new ParticleEffectContainer(ParticleEffectFactory.createEffect(EffectType.FIREBALL));
	}
	
}
