/*
 * Retryable loading step that asks the server for the user's special offers; the
 * SpecialOffersListener it creates finishes or fails this step once the reply arrives.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.SpecialOfferResult;
import com.raldaren.pirates.loading.step.RetryingLoadingStep;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;

class CheckSpecialOffersStep extends RetryingLoadingStep {
    final LoadingScreen screen;

    CheckSpecialOffersStep(LoadingScreen screen, int maxRetry) {
        super(maxRetry);
        this.screen = screen;
    }

    @Override
    public void start() {
        try {
            super.start();
            Log2.logDebug(LoadingScreen.TAG, "Load " + getTitle());
            // This step is passed as both owner and step, so the server reply completes this step
            // directly.
            Perets.getSpecialOffers(Perets.getUserId(), new LoadingActionListener<SpecialOfferResult>(new SpecialOffersListener(this, this)));

        } catch (Throwable e) {
            fail(getName() + LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }
}
