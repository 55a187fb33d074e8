/*
 * Loading step that asks the server whether the logged-in player is blocked, with the retry count
 * handed to its RetryingLoadingStep base. start sends a GET to the blocked-user URL, and the reply
 * goes to a UserBlockedListener wrapped in a LoadingActionListener. That listener either finishes
 * this step or passes it to the loading screen's blocked dialog. An exception thrown while
 * starting fails the step, with the stack trace as the detail.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.loading.step.RetryingLoadingStep;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.PeretsApiConfig;
import com.raldaren.pirates.perets.PeretsRequest;
import com.raldaren.pirates.perets.Results.BooleanResult;

/**
 * Asks the server whether the logged-in player is blocked; a blocked player gets the user-blocked
 * dialog instead of the game.
 */
class UserBlockedCheckStep extends RetryingLoadingStep
{
    /**
     * Read by UserBlockedListener, which shows the blocked dialog on this screen.
     */
    final LoadingScreen loadingScreen;

    UserBlockedCheckStep( LoadingScreen loadingScreen, int times )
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
            PeretsRequest.makeGetRequest(new LoadingActionListener<BooleanResult>(new UserBlockedListener(this)), BooleanResult.class, PeretsApiConfig.URL_GET_IS_USER_BLOCKED());
        }
        catch( Throwable e )
        {
            // Catching Throwable also covers errors raised while building the URL or sending the
            // request, so they fail this step instead of escaping start.
            fail(getName() + LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
        }
    }

    @Override
    public String getTitle()
    {
        return "Checking user";
    }

    @Override
    public String getName()
    {
        return "GetIsUserBlocked";
    }

}
