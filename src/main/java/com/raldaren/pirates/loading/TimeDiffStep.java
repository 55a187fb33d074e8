/*
 * Loading step that asks the server to update the time difference and shows the localized
 * FORMING_CRYSTALS title while it runs. TimeDiffListener decides how the step completes and
 * receives this step as both step and callback.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.loading.step.RetryingLoadingStep;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.NumericResult;

class TimeDiffStep extends RetryingLoadingStep
{
    final LoadingScreen loadingScreen;

    TimeDiffStep(LoadingScreen loadingScreen, int times)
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
            // Any failure reported back calls fail on this step, so RetryingLoadingStep resends
            // the request until its retries are used.
            Perets.updateTimeDiff(new LoadingActionListener<NumericResult>(new TimeDiffListener(this, this)));
            
        }
        catch( Throwable e )
        {
            // Only exceptions thrown while sending the request reach this catch. Server errors
            // come back through the listener.
            fail(getName() + LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
        }
    }

    @Override
    public String getTitle()
    {
        return LocalizationHolder.getCurrentLocalization().FORMING_CRYSTALS;
    }

    @Override
    public String getName()
    {
        return "GetTimeDiff";
    }

}
