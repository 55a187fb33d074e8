/*
 * A retrying loading step whose start sends one guest login request and leaves finishing or
 * failing the step to the GuestLoginListener it passes along with the request.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.loading.step.RetryingLoadingStep;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Token;

/**
 * Logs the player in through the platform's login service, as a guest by the device's id; the
 * steps after it read the player's data.
 */
class GuestLoginStep extends RetryingLoadingStep
{
    final LoadingScreen loadingScreen;

    GuestLoginStep( LoadingScreen loadingScreen, int times )
    {
        super(times);
        this.loadingScreen = loadingScreen;
    }

    @Override
    public void start()
    {
        // Catching Throwable turns any exception or error raised while starting into a step
        // failure, so nothing thrown here escapes start.
        try
        {
            super.start();

            Log2.logDebug(LoadingScreen.TAG, "Load " + getTitle());
            // The id sent is the one PiratesGame's ads service reports; start does not finish the
            // step itself, since only the listener's callbacks do that.
            PiratesGame.instance.getCloud().loginAsGuest(PiratesGame.instance.getAds().getId(), new LoadingActionListener<Token>(new GuestLoginListener(this)));
        }
        catch( Throwable e )
        {
            // The title is the step name plus a localized suffix, so here it begins with Login,
            // and the stack trace goes in as the message.
            fail(getName() + LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
        }
    }

    @Override
    public String getTitle()
    {
        return "Logging in";
    }

    @Override
    public String getName()
    {
        return "Login";
    }

}
