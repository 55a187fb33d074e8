/*
 * Handles the server's reply to the ready-for-PvP-battle request. A result is cast to
 * BooleanResult and passed to onReady, which does nothing, while a failure shows a temporary text
 * message; the stored screen is never read.
 */
package com.raldaren.pirates.battle;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class ReadyForBattleListener implements IPeretsActionCompleteListener {
    final PvpBattleScreen screen;

    ReadyForBattleListener(PvpBattleScreen screen) {
        this.screen = screen;
    }

    public void onReady(BooleanResult result) {}

    @Override
    public void onComplete(Object result) {
        onReady((BooleanResult) result);
    }

    @Override
    public void onFail(PeretsError error) {
        TempTextMessageHelper.showMessage("failed: sent ready for pvp battle");
    }
}
