/*
 * Decides from GameConfig whether to stop loading for maintenance. If the config flag is set, it
 * shows a dialog with the configured message and button and never finishes. The dialog's callback
 * quits the app. If the flag is not set, the step finishes at once.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.loading.step.RetryingLoadingStep;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

class MaintenanceStatusStep extends RetryingLoadingStep {
        final LoadingScreen screen;

        MaintenanceStatusStep(LoadingScreen screen, int retries){
            super(retries);
            this.screen = screen;
        }

        @Override
        public void start() {
            try {
                super.start();


                // When the flag is true the step stays open. The dialog has a close button and
                // starts paused, and MaintenanceExitCallback exits the app instead of resuming
                // loading.
                if(GameConfig.getConfig().SHOULD_SHOW_MAINTENANCE_ERROR == true) {

                    this.screen.showDialog(LocalizationHolder.getCurrentLocalization().UNDER_MAINTENANCE,
                            GameConfig.getConfig().MAINTENANCE_ERROR_MASSAGE,
                            GameConfig.getConfig().MAINTENANCE_BUTTON,
                            true, true, new MaintenanceExitCallback(this));

                }
                else {
                    // With the flag false, or not set, there is nothing to show and loading
                    // continues.
                    this.finish();
                }
            } catch (Throwable e) {
                fail(getName() +  LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
            }
        }


  
        @Override
        public String getTitle() {
            return LocalizationHolder.getCurrentLocalization().MAINTENANCE;
        }

        @Override
        public String getName() {
            return "VerifyingMaintenanceStatus";
        }
}
