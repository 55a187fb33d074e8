/*
 * A retrying step that calls register() on PiratesGame's getSounds() object and then finishes at
 * once. Any Throwable thrown during the call becomes a step failure carrying the stack trace,
 * which lets RetryingLoadingStep try again within its retry count.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.loading.step.RetryingLoadingStep;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;

class RegisterPushStep extends RetryingLoadingStep {
        final LoadingScreen screen;

        RegisterPushStep(LoadingScreen screen, int retries){
                super(retries);
                this.screen = screen;
        }

        @Override
        public void start() {
                try {
                    super.start();
                    Log2.logDebug("SPR-421", "stepReportPushRegistration");
                    
                    Log2.logDebug(LoadingScreen.TAG, "Load " + getTitle());
                    // register() runs synchronously; the step finishes only after it returns
                    // without throwing.
                    PiratesGame.instance.getSounds().register();
                    finish();
                } catch (Throwable e) {
                   fail(this.getName() + LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
                }
        }

        @Override
        public String getTitle() {
            return LocalizationHolder.getCurrentLocalization().SENDING_SIGNALS;
        }
        
        @Override
        public String getName() {
        	return "RegisterForPush";
        }
       
}
