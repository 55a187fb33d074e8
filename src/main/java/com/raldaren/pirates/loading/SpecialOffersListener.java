/*
 * Handles the special-offers reply for CheckSpecialOffersStep. A reply holding an offer is stored
 * in Perets.staticSpecialOffers, and any other reply clears it. A 204 failure also clears it but
 * counts as success, while any other failure is logged and fails the step. In the success and 204
 * cases, the step finishes only after the static field is set.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.perets.Results.SpecialOfferResult;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;

class SpecialOffersListener implements IPeretsActionCompleteListener {
    final CheckSpecialOffersStep owner;
    final LoadingStep step;

    SpecialOffersListener(CheckSpecialOffersStep owner, LoadingStep step) {
        this.owner = owner;
        this.step = step;
    }

    public void handleResult(SpecialOfferResult staticSpecialOffers) {

        // A null result or one with no offer clears any stored offer. Only a result with
        // an offer replaces Perets.staticSpecialOffers.
        if (staticSpecialOffers == null || !staticSpecialOffers.hasOffer()) {
            Perets.staticSpecialOffers = null;
        } else {
            Perets.staticSpecialOffers = staticSpecialOffers;
        }
        step.finish();
    }

    @Override
    public void onComplete(Object result) {
        handleResult((SpecialOfferResult) result);
    }

    @Override
    public void onFail(PeretsError error) {

        // 204 means there is no offer at the moment
        if (error.getStatusCode() == 204) {

            Perets.staticSpecialOffers = null;
            step.finish();
        } else {

            Log2.logErrorMessage("LOADING_SCREEN", "error getting offer: " + error.getMessage());
            // The step fails with a products error plus a connection hint, and the server message
            // as details.
            step.fail(LocalizationHolder.getCurrentLocalization().ERR_PRODUCTS + "\n" + LocalizationHolder.getCurrentLocalization().CHECK_CONN_2, error.getMessage());
        }
    }
}
