/*
 * Base actor for a wave. Its act runs queued actions first and then the subclass tick, and every
 * half second a WaveEndAction checks isFinished.
 */
package com.raldaren.pirates.waves;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.pirates.battle.ActiveBattle;
import com.raldaren.pirates.battle.BattleScreen2;

public abstract class WaveActor extends Actor {
	public  WaveActor(BattleScreen2 battle) {
		super();
		// Calls ActiveBattle.activate with null before any wave logic runs.
		ActiveBattle.activate(null);
		// forever repeats the delay and the check, so isFinished is polled every 0.5 seconds until
		// the actor is removed.
		this.addAction(Actions.forever(Actions.sequence(Actions.delay(0.5F), new WaveEndAction(this, battle))));
	}

	protected abstract void tick(float delta);

	protected abstract boolean isFinished();

	@Override
	public void act(float delta) {
		super.act(delta);
		this.tick(delta);
	}
}
