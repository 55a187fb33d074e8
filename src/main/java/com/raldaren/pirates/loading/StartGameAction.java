/*
 * Action posted by StartGameStep that makes the final start-up calls in order: report friends,
 * connect purchases, signal the game as ready, connect the chat socket, then finish the step. Any
 * exception stops the sequence, sets screen.loaded and fails the step with the stack trace as
 * details.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ChatManager;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

class StartGameAction extends Action2 {
    final StartGameStep step;
    final LoadingStep parent;

    StartGameAction(StartGameStep step, LoadingStep parent) {
        super();
        this.step = step;
        this.parent = parent;
    }

    @Override
    public void run() {
        try {

            step.screen.reportFacebookFriends();
            PiratesGame.instance.getPurchases().Connect();
            step.screen.game.onGameReady();
            ChatManager chatManager = ChatManager.getInstance();
            chatManager.connectSocket();

            parent.finish();
        } catch (Exception e) {
            step.screen.loaded = true;
            parent.fail(parent.getName() + LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
        }
    }
}
