/*
 * A rotating image container whose spin direction follows the battle. getStartAngle returns −360
 * when addGroundListener() is true or battle is still null, and +360 otherwise. rotateForever adds
 * one full turn straight to the actor, lasting period / 1000 seconds. What it returns is a
 * forever-wrapped IdleAction, so adding that returned action gives a no-op that never ends, not a
 * repeating spin.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.pirates.assets.RotatingImageContainer;

class SpinEffect extends RotatingImageContainer {

	final BattleScreen2 battle;

	SpinEffect(BattleScreen2 battle, long period) {
		super(period);
		this.battle = battle;
	}
	@Override
	protected int getStartAngle(){
		// RotatingImageContainer's constructor asks before battle is set
		return battle == null || battle.addGroundListener() ? -360 : 360;
	}

	@Override
	public Action rotateForever(Actor actor) {
		// Dividing by 1000 turns period into seconds for rotateBy; a period of 2000 gives one
		// linear turn in 2 s. This rotation runs once.
		Action rotate = Actions.rotateBy(getStartAngle(), (float) period / 1000, Interpolation.linear);
		actor.addAction(rotate);
		return Actions.forever(new IdleAction(this));
	}
}
