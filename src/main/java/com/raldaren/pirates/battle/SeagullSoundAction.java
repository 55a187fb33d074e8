/*
 * A one-shot action that posts one of two seagull sounds to the EventBus, chosen by
 * CombatMath.randomInt(0, 1), and then finishes.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;
import com.raldaren.pirates.combat.balance.CombatMath;

class SeagullSoundAction extends Action {
	final BattleScreen2 battle;

	SeagullSoundAction(BattleScreen2 battle) {
		this.battle = battle;
	}

	@Override
	public boolean act(float delta) {
		// There are cases only for 0 and 1; any other value from randomInt posts no sound, so the
		// bounds and the cases must stay matched.
		switch (CombatMath.randomInt(0, 1)) {
		case 0:
			EventBus.post(new SoundEffectHolder(Sounds.seagulls1));
			break;

		case 1:
			EventBus.post(new SoundEffectHolder(Sounds.seagulls2));
			break;
		}
		return true;
	}
}
