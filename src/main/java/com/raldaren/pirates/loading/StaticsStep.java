/*
 * Loading step that requests static game data from the server and lets StaticsListener decide how
 * the step ends. start only sends the request. finish or fail arrive later through the listener,
 * or at once through the catch block if sending throws.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.loading.step.RetryingLoadingStep;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;

class StaticsStep extends RetryingLoadingStep
{
    final LoadingScreen loadingScreen;

    StaticsStep( LoadingScreen loadingScreen, int times )
    {
        super(times);
        this.loadingScreen = loadingScreen;
    }

    @Override
    public void start()
    {
        try
        {
            super.start();
            
            Log2.logDebug(LoadingScreen.TAG, "Load " + getTitle());
            
            // LoadingActionListener wraps the listener, and this step is passed as both the step
            // and the callback the listener finishes or fails.
            Perets.getStaticData(new LoadingActionListener<String>(new StaticsListener(this, this)));
            
        }
        catch( Throwable e )
        {
            Log2.logDebug(LoadingScreen.TAG, "Error in LOADING STATICS :" + e.getMessage());
            fail(getName() + LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
        }
    }

    @Override
    public String getTitle()
    {
        return "LOADING STATICS";
    }

    @Override
    public String getName()
    {
        return "LOADING STATICS";
    }

}
