/*
 * Loading step that asks the server for a special event for the current user, but only when no
 * event is set yet and the player has passed the tutorial. In every other case it finishes at
 * once. CheckEventsListener handles the query result and receives this step as both of its
 * arguments.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.events.SpecialEventHelper;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.loading.step.RetryingLoadingStep;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;

class EventsStep extends RetryingLoadingStep
{
    final LoadingScreen loadingScreen;

    EventsStep( LoadingScreen loadingScreen, int times )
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
            
            if (SpecialEventHelper.isEventUnset() && Perets.gameData().hasPassedTutorial) 
            {
                Perets.getEventForUser(Perets.getUserId(), new LoadingActionListener<>(new CheckEventsListener(this, this)));
            }
            else
            {
                // Finishing here keeps loading moving for players still in the tutorial or who
                // already have an event set.
                this.finish();
            }
        }
        catch( Throwable e )
        {
            Log2.logDebug(LoadingScreen.TAG, "Error in Checking Events :" + e.getMessage());
            // fail goes through the retry counter of RetryingLoadingStep, so this exception can
            // restart the step several times before it is reported.
            fail(getName() + LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
        }
    }

    @Override
    public String getTitle()
    {
        return "Checking Events";
    }

    @Override
    public String getName()
    {
        return "Checking Events";
    }

}
