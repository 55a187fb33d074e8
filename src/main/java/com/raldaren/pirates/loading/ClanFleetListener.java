/*
 * Receives the reply to the fleet-data request made by ClanDataStep: on success it stores the
 * first returned fleet in Perets.userFleet and finishes the step; on failure it logs and fails the
 * step with a clan-loading message plus a connection hint.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.FleetsResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;

class ClanFleetListener implements IPeretsActionCompleteListener {
    final ClanDataStep owner;
    final LoadingStep step;

    ClanFleetListener(ClanDataStep owner, LoadingStep step) {
        this.owner = owner;
        this.step = step;
    }

    public void handleFleets(FleetsResult result) {
        // Only a non-empty list stores result.get(0). With several fleets, only the first one is
        // kept.
        if (result != null && result.result != null && result.result.size() > 0) {
            Perets.userFleet = result.result.get(0);
        }
        // The step finishes even when the result is null or empty, leaving Perets.userFleet
        // unchanged, so a player with no fleet does not stall loading.
        step.finish();
    }

    @Override
    public void onComplete(Object result) {
        handleFleets((FleetsResult) result);
    }

    @Override
    public void onFail(PeretsError error) {
        Log2.logDebug(LoadingScreen.TAG, "Error in stepGetClanData " + error);
        step.fail(LocalizationHolder.getCurrentLocalization().LOADING_CLAN + " \n " + LocalizationHolder.getCurrentLocalization().CHECK_CONN_2, error.getMessage());
    }
}
