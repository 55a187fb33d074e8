/*
 * Projectile shown as an ImageRing instead of an image. It keeps the AttackProjectile behaviour
 * and plays the hellFire sound.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.effects.ImageRing;

public class HellFireSpell extends AttackProjectile {

	public HellFireSpell(BattleScreen2 battle, float x, float y, BattleUnit owner, BattleUnit target, boolean spawned) {
		super(battle, x, y, owner, target, spawned);
	}

	@Override
	protected Actor createActor() {
		return new ImageRing();
	}
	
	@Override
    protected Sounds getSound() {
	    // Returned instead of the base sound.
	    return Sounds.hellFire;
    }
}
