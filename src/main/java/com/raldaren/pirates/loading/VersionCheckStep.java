/*
 * Compares the version reported by the found Perets server with GameConfig.clientVersion. It fails
 * if the version is unknown or newer than the client, and finishes otherwise. It relies on
 * FindServerStep having set the server first.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.PeretsServer;
import com.raldaren.pirates.loading.step.RetryingLoadingStep;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;

class VersionCheckStep extends RetryingLoadingStep {
    final LoadingScreen screen;

    VersionCheckStep(LoadingScreen screen, int retries){
        super(retries);
        this.screen = screen;
    }

    @Override
    public void start() {
        try {
            super.start();
            Log2.logDebug(LoadingScreen.TAG, "Load " + this.getTitle());
            // Version -1 fails with the localized update-loading error; it is the same value
            // FindServerStep treats as needing a lookup.
            if (PeretsServer.getServer().version == -1) {
                this.fail(LocalizationHolder.getCurrentLocalization().LOADING_FAILED_UPDATE, "unknown error 5");
            }
            else {
                // Only a strictly newer server version requires an update. For example, server 12
                // with client 11 fails, while 11 with 11, or 10 with 11, finishes.
                if (PeretsServer.getServer().version > GameConfig.clientVersion) {
                    this.fail(LocalizationHolder.getCurrentLocalization().UPDATE_NEEDED, "unknown error 6");
                }
                else {
                    this.finish();
                }
            }
        } catch (Throwable e) {
            // If no server is set, the dereference above throws a NullPointerException, which ends
            // up here as a failure with the stack trace.
            fail(getName() +  LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
        }
    }

    @Override
    public String getTitle() {
        return LocalizationHolder.getCurrentLocalization().LOADING_UPDATES;
    }
    
    @Override
    public String getName() {
    	return "CheckClientVersion";
    }
    
}
