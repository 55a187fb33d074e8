/*
 * Loading step that checks that the libGDX application object exists. It finishes when Gdx.app is
 * set and fails otherwise.
 */
package com.raldaren.pirates.loading;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.loading.step.RetryingLoadingStep;

class GdxWaitStep extends RetryingLoadingStep
{
    final LoadingScreen loadingScreen;

    GdxWaitStep( LoadingScreen loadingScreen, int times )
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
            
            // The libGDX backend fills in Gdx.app when the application is created, so null means
            // that has not happened yet.
            if (Gdx.app == null)
            {
                // The retry in RetryingLoadingStep calls start() again straight away, so each
                // retry is another immediate check, not a timed wait. With maxRetries 3, the null
                // check runs four times before the failure is reported.
                fail("GDX APP == NULL", "GDX APP == NULL");
            }
            else
            {
                finish();
            }
            
        }
        catch( Throwable e )
        {
            fail(getName() + LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
        }
    }

    @Override
    public String getTitle()
    {
        return LocalizationHolder.getCurrentLocalization().LOADING_WAIT_FOR_GDX;
    }

    @Override
    public String getName()
    {
        return "stepWaitForGdxLoad";
    }
    
}
