/*
 * A retrying step that asks the server whether it is under maintenance. It only starts the request
 * in start(); MaintenanceListener, which receives this step as its callback, later finishes or
 * fails it.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.loading.step.RetryingLoadingStep;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;

class MaintenanceCheckStep extends RetryingLoadingStep {
        final LoadingScreen screen;

        MaintenanceCheckStep(LoadingScreen screen, int retries){
            super(retries);
            this.screen = screen;
        }

        @Override
        public void start() {
            try {
                super.start();

                Log2.logDebug(LoadingScreen.TAG, "Load " + this.getTitle());
                // The step passes itself as the LoadingCallback, so it stays open until the
                // response arrives.
                this.screen.checkMaintenance(this);
            } catch (Throwable e) {
                // A synchronous exception while starting the request becomes a failure with the
                // stack trace.
                fail(getName() +  LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
            }
        }

        @Override
        public String getTitle() {
            return LocalizationHolder.getCurrentLocalization().IS_UNDER;
        }
       
        @Override
        public String getName() {
            return "GetIsUnderMaintenance";
        }
}
