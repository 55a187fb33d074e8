/*
 * Makes sure a Perets server is known before later loading steps run. If none is cached, or the
 * cached one has version -1, it starts an asynchronous lookup and leaves the step open until
 * FindServerListener finishes or fails it. Otherwise it finishes at once. Retries come from
 * RetryingLoadingStep with the count given at construction.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.PeretsServer;
import com.raldaren.pirates.loading.step.RetryingLoadingStep;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;

class FindServerStep extends RetryingLoadingStep {
    final LoadingScreen screen;

    FindServerStep(LoadingScreen screen, int retries){
        super(retries);
        this.screen = screen;
    }

    @Override
    public void start() {
        try {
            super.start();
            
            Log2.logDebug(LoadingScreen.TAG, "Load " + getTitle());
            // Version -1 is treated the same as having no server, so a lookup is repeated. The
            // listener receives this step twice: once as its owner and once as the step it
            // finishes or fails.
            if (PeretsServer.getServer() == null || PeretsServer.getServer().version == -1) {
                PeretsServer.findServer(new FindServerListener(this, this));
            } 
            else {
                this.finish();
            }
        } 
        catch (Throwable e) {
           // Catching Throwable turns runtime exceptions and Errors alike into a step failure. The
           // title is the step name plus a localized suffix, and the detail is the stack trace.
           fail(this.getName() + LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
        }
    }

    @Override
    public String getTitle() {
        return LocalizationHolder.getCurrentLocalization().PREPARING_ARENA;
    }
    
    @Override
    public String getName() {
    	return "FindServer";
    }
    
}
