/*
 * Calls Perets.initializeAppsFlyer with a success handler and an error handler, then finishes
 * straight away. The result of the call never decides the step's outcome. Unlike the retrying
 * steps, it takes a LoadingCallback, which is the root step in LoadingScreen.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;

class LoginStep extends LoadingStep {
    final LoadingScreen screen;

    LoginStep(LoadingScreen screen, LoadingCallback callback) {
        super(callback);
        this.screen = screen;
    }

    @Override
    public void start() {
        try {
            super.start();
            Log2.logDebug("SPR-421", "stepLoginToAppman onLoad");
            
            Log2.logDebug(LoadingScreen.TAG, "stepLoginToAppman");
            
            // Only logs when a user is already set; it does not change the flow.
            if (Perets.LoggedInUser != null) {
                Log2.logDebug("SPR-421", "stepLoginToAppman - Perets.LoggedInUser is not Null!!");
            }
            
            
            Perets.initializeAppsFlyer(new LoginSuccessHandler(this), new LoginErrorHandler(this));               
            
            // The step finishes right after the request is made, without waiting for either
            // handler.
            finish();
        } 
        catch (Throwable e) {
            // Only an exception thrown synchronously fails the step, with the stack trace as
            // detail.
            fail(this.getName() + LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
        }
    }

    @Override
    public String getTitle() {
        return LocalizationHolder.getCurrentLocalization().FEEDING_WARRIORS;
    }
    
    @Override
    public String getName() {
    	return "LoginToAppman";
    }
    
}
