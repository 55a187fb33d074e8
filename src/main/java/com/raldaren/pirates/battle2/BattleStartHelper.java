/*
 * Decides what a level-start request does to the current battle screen: resume a started but
 * stopped battle, return to the menu, ignore the request, finish or restart a replay, or ask
 * whether to quit the game. Nothing happens when the battle is both started and running.
 */
package com.raldaren.pirates.battle2;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.ReplayBattleScreen;
import com.raldaren.pirates.fight.FightState;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.screentransition.PopupHelper;

public class BattleStartHelper {

    private static void showExitConfirm() {
        PopupHelper.showPopup(new ExitConfirmBox(), true, false);
    }

    private static void resumeReplay(ReplayBattleScreen replay) {
        // Only a replay that is both running and started asks for its result. Otherwise it makes
        // the same startFakeLevel call as returnToMenu.
        if(replay.battleRunning && replay.battleStarted) {
            replay.requestBattleResult();
        } else {
            PiratesGame.instance.startFakeLevel(true, false, true);
        }
    }

    private static void startBattle(BattleScreen2 battle) {
        battle.resumeBattle();
    }

    public static void handleLevelStart(BattleScreen2 battle, NewStartLevelData newStartLevelData) {
        if (battle.battleStarted && !battle.battleRunning) {
            BattleStartHelper.startBattle(battle);
        } else if(!battle.battleStarted || !battle.battleRunning) {
            if (newStartLevelData.isVisitOnly) {
                returnToMenu();
            } else if(!newStartLevelData.isMyCamp && battle.getUiController().getState().equals(FightState.beforeBattleStarted)) {
                return;
            } else if(newStartLevelData.isReplay) {
               BattleStartHelper.resumeReplay((ReplayBattleScreen) battle);
            } else {
                BattleStartHelper.showExitConfirm();
            }
        }
    }

    private static void returnToMenu() {
        PiratesGame.instance.startFakeLevel(true, false, true);
    }
}
