/*
 * Scrolls the battle screen by each frame's delta; act always returns false, so the action never
 * finishes and runs on every frame for as long as it stays attached to an actor.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;

class BattleUpdateAction extends Action {
    final PvpBattleScreen battle;

    BattleUpdateAction(PvpBattleScreen battle) {
        this.battle = battle;
    }

    @Override
    public boolean act(float delta) {
        battle.scrollByDelta(delta);
        return false;
    }
}
