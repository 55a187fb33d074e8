/*
 * Turns the reply to the blocked check into the step's outcome. True shows the dialog, false
 * finishes the step, and a failed call fails the step with a localized server-issue text and the
 * error message.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;

/**
 * A true result means the player is blocked.
 */
class UserBlockedListener implements IPeretsActionCompleteListener<BooleanResult>
{
    final UserBlockedCheckStep step;

    UserBlockedListener(UserBlockedCheckStep step)
    {
        this.step = step;
    }

    @Override
    public void onComplete(BooleanResult blocked)
    {
        if (blocked.result)
        {
            // The step is not finished here. The loading screen gets the step itself and decides
            // what happens next.
            step.loadingScreen.showUserBlocked(step);
        }
        else
        {
            step.finish();
        }
    }

    @Override
    public void onFail(PeretsError error)
    {
        step.fail(LocalizationHolder.getCurrentLocalization().SERVER_ISSUE + "\n" + LocalizationHolder.getCurrentLocalization().WERENT_ABLE, error.getMessage());
    }
}
