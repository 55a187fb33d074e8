/*
 * A one-shot action that removes the given effect from battle.effectActors and finishes at once.
 * It changes only that collection and does not detach the effect actor from the stage.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.assets.RotatingImageContainer;

class RemoveEffectAction extends Action {
	final BattleScreen2 battle;
	final RotatingImageContainer effect;

	RemoveEffectAction(BattleScreen2 battle, RotatingImageContainer effect) {
		this.battle = battle;
		this.effect = effect;
	}

	@Override
	public boolean act(float delta) {
		battle.effectActors.remove(effect);
		return true;
	}
}
