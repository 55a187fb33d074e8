/*
 * Result handler for the guest login request: on success it finishes the owning GuestLoginStep,
 * and on failure it fails that step with a localized title and the error's message.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Models.Token;
import com.raldaren.pirates.perets.Results.PeretsError;

/**
 * Finishes the login step once the player's token and data have come.
 */
class GuestLoginListener implements IPeretsActionCompleteListener<Token>
{
    final GuestLoginStep step;

    GuestLoginListener(GuestLoginStep step)
    {
        this.step = step;
    }

    @Override
    public void onComplete(Token token)
    {
        step.finish();
    }

    @Override
    public void onFail(PeretsError error)
    {
        // The title is two localized strings joined by a line break, and the error's own message
        // goes in as the detail.
        step.fail(LocalizationHolder.getCurrentLocalization().LOGIN_ERROR + " \n " + LocalizationHolder.getCurrentLocalization().CHECK_CONN_2, error.getMessage());
    }
}
