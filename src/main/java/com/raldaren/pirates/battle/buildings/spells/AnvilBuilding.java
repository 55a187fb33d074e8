/*
 * Spell projectile that shows an IntroBanner built with the world height instead of an object
 * flying at the target, and plays the anvil sound. It gives the AttackProjectile base its timing:
 * a 1.4 s hold as the move action, and a fade that starts after 1 s and lasts 0.25 s.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.effects.IntroBanner;

public class AnvilBuilding extends AttackProjectile {

	public AnvilBuilding(BattleScreen2 battle, float x, float y, BattleUnit parent, BattleUnit target, boolean left) {
		super (battle, x, y, parent, target, left);
	}

	@Override
	protected Actor createActor () {
		return new IntroBanner(battle.getWorldHeight());
	}

	@Override
	protected Action createMoveAction () {
		// Nothing moves; the delay only sets how long the move phase lasts.
		return Actions.delay(1.4f);
	}

	@Override
	protected Action createFadeAction() {
		return Actions.sequence(Actions.delay(1), Actions.fadeOut(.25f));
	}

	@Override protected float getStartX() {
		return -20;
	}

	@Override protected float getStartY() {
		return 0;
	}

	@Override
	protected void placeAtStart() {
		setPosition(posX, posY, Align.bottom);
	}

	@Override
	protected Sounds getSound () {
		return Sounds.anvil;
	}
}
