/*
 * Full-size overlay placed over the PvP battle view; its isMatchFound always returns true and it
 * keeps the screen that created it.
 */
package com.raldaren.pirates.battle;

import com.raldaren.pirates.tips.SearchingOverlay;

class BattleGroundLayer extends SearchingOverlay {
    final PvpBattleScreen screen;

    BattleGroundLayer(PvpBattleScreen battleScreen, float width, float height) {
        super(width, height);
        this.screen = battleScreen;
    }

    @Override
    protected boolean isMatchFound() {
        return true;
    }
}
