/*
 * Retryable loading step for clan data: when the player belongs to a clan, it requests the
 * player's fleet data and lets ClanFleetListener finish or fail the step; otherwise it finishes at
 * once.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.FleetsResult;
import com.raldaren.pirates.loading.step.RetryingLoadingStep;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;

class ClanDataStep extends RetryingLoadingStep {
    final LoadingScreen screen;

    ClanDataStep(LoadingScreen screen, int maxRetry) {
        super(maxRetry);
        this.screen = screen;
    }

    @Override
    public void start() {
        try {
            super.start();
            Log2.logDebug(LoadingScreen.TAG, "Load " + getTitle());
            // Players without a clan skip the request, so the step completes within this same
            // start() call.
            if (Perets.gameData().userHasClan()) {

                Perets.getMyFleetData(new LoadingActionListener<FleetsResult>(new ClanFleetListener(this, this)));
            } else {

                finish();
            }

        } catch (Throwable e) {
            fail(getName() + LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
        }
    }

    @Override
    public String getTitle() {
        return LocalizationHolder.getCurrentLocalization().LOADING_CLAN;
    }

    @Override
    public String getName() {
        return "GetClanData";
    }
}
