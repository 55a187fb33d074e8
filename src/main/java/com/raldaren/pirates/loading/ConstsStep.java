/*
 * Loading step that makes sure constants data is in place. When stored constants exist, it asks
 * the server whether their version matches the configured game version. Otherwise it loads
 * constants straight away.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.loading.step.RetryingLoadingStep;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.strings.GameConfig;

class ConstsStep extends RetryingLoadingStep
{
    final LoadingScreen loadingScreen;

    ConstsStep( LoadingScreen loadingScreen, int times )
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
            
            if (Perets.isConstsDataExists()) 
            {
                // The step passes itself as both step and callback, so ConstsListener either
                // finishes this step or calls loadConstants, which receives this same step.
                Perets.checkConstsVersion(GameConfig.getInstance().version, new LoadingActionListener<BooleanResult>(new ConstsListener(this, this)));
            } 
            else 
            {
                this.loadingScreen.loadConstants(this);
            }
            
        }
        catch( Throwable e )
        {
            // Any throwable, including one from super.start(), goes through fail. In
            // RetryingLoadingStep, fail restarts the step until its retry limit is used.
            fail(getName() + LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
        }
    }

    @Override
    public String getTitle()
    {
        return "Setting up physics";
    }

    @Override
    public String getName()
    {
        return "getConstsData";
    }

}
