/*
 * Turns the result of a server lookup into the outcome of a loading step. A successful lookup
 * finishes the step. A negative result, or a request error, fails it with the localized
 * find-server title followed by a connection hint.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.BooleanWithStringResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

class FindServerListener implements IPeretsActionCompleteListener {
    final FindServerStep findServerStep;
    final LoadingStep step;

    FindServerListener(FindServerStep findServerStep, LoadingStep step) {
        this.findServerStep = findServerStep;
        this.step = step;
    }

    public void onServerFound(BooleanWithStringResult result) {
        if(result.result) {
            this.step.finish();
        }
        else {
            // A false flag fails the step. The detail text joins the fixed code string with the
            // server-supplied string, so that string can be null here without breaking the
            // concatenation.
            this.step.fail(LocalizationHolder.getCurrentLocalization().ERR_FIND_SERVER + " \n " + LocalizationHolder.getCurrentLocalization().CHECK_CONN_2,  "unknown error 4" +"\n" + result.str);
        }
    }

    @Override
    public void onComplete(Object data) {
        // The data must be a BooleanWithStringResult. Any other type throws a ClassCastException
        // here, before onServerFound runs.
        this.onServerFound((BooleanWithStringResult)data);        
    }

    @Override
    public void onFail(PeretsError error) {
        // Uses the same title as a negative result; only the detail differs, carrying the
        // PeretsError message.
        this.step.fail(LocalizationHolder.getCurrentLocalization().ERR_FIND_SERVER + " \n " + LocalizationHolder.getCurrentLocalization().CHECK_CONN_2, error.getMessage());
    }
}
